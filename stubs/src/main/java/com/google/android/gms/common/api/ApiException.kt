// Stand-in for the Play services ApiException (part of the Google sign-in stand-in).
package com.google.android.gms.common.api

class ApiException(val statusCode: Int) : Exception("$statusCode")
