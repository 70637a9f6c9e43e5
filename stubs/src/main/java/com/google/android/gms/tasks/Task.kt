// Stand-in for the Play services Task (part of the Google sign-in stand-in): an already finished result or failure.
package com.google.android.gms.tasks

class Task<T>(private val result: T?, val exception: Exception?) {
    /** Throws the failure, so a caller catching [exceptionType] handles it; otherwise gives the result. */
    @Suppress("UNCHECKED_CAST")
    fun <X : Throwable> getResult(exceptionType: Class<X>): T {
        exception?.let { throw it }
        return result as T
    }
}
