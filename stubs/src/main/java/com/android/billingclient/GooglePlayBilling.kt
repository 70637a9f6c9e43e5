// Stand-in for Google Play billing (no Play Store on this machine): every purchase answers unpaid
// (no purchase token) unless a test's own call to setPaid has marked that product paid.
package com.android.billingclient

object GooglePlayBilling {

    private val paidTokens = mutableMapOf<String, String>()

    /** Test-only: the next purchase of [productId] completes with [purchaseToken]. */
    fun setPaid(productId: String, purchaseToken: String) {
        paidTokens[productId] = purchaseToken
    }

    /** The purchase token of a paid purchase, or null when nothing was paid. */
    fun purchase(productId: String): String? = paidTokens.remove(productId)
}
