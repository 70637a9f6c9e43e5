// Stand-in for Google sign-in (a sign-in service is not rebuilt here). The sign-in intent opens no account picker;
// whoever answers it returns the signed-in account's ID token (and e-mail) as extras of the result intent, and
// getSignedInAccountFromIntent reads them back. No result data means the sign-in was cancelled.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_ID_TOKEN = "idToken"
    const val EXTRA_EMAIL = "email"
    const val EXTRA_CLIENT_ID = "clientId"
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        if (data == null) Task(null, ApiException(SIGN_IN_CANCELLED))
        else Task(GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL)), null)
}

class GoogleSignInAccount(val idToken: String?, val email: String?)

class GoogleSignInClient(activity: Activity, options: GoogleSignInOptions) {
    val signInIntent: Intent = Intent(GoogleSignIn.ACTION_SIGN_IN)
        .setPackage(activity.packageName)
        .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId)
}

class GoogleSignInOptions private constructor(val serverClientId: String?) {
    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null)
    }

    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId

        /** The e-mail always comes back with the account here. */
        fun requestEmail() = this
        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }
        fun build() = GoogleSignInOptions(serverClientId)
    }
}
