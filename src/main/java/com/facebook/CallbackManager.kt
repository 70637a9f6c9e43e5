package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * Should be called from [android.app.Activity.onActivityResult] method of the activity
     * or [android.app.Fragment.onActivityResult] method of the fragment
     * that invokes the authentication dialog.
     *
     *return Returns true if the activityResult was handled.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }

    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
