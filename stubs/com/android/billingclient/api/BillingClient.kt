package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * Stand-in for Google Play Billing (not served; the store's billing service is not rebuilt). No
 * purchase can be made here: launching a purchase answers that billing is unavailable, and the
 * purchases are empty, so everything stays unpaid. Only a test's own call to [recordPurchase] makes
 * something paid.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    /**
     * Play Billing's launchBillingFlow takes BillingFlowParams, not a product id.
     */
    fun launchBillingFlow(activity: Activity, productId: String): BillingResult {
        val result = BillingResult(BillingResult.SERVICE_UNAVAILABLE)
        listener?.onPurchasesUpdated(result, null)
        return result
    }

    fun queryPurchases(): List<Purchase> = purchases.toList()

    companion object {
        private val purchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** For tests only: records a purchase as if the store had confirmed it. */
        fun recordPurchase(purchase: Purchase) {
            purchases += purchase
        }

        /** For tests only: forgets the recorded purchases. */
        fun clearPurchases() = purchases.clear()
    }
}

/** Stand-in: the outcome of a billing call. */
class BillingResult(val responseCode: Int) {
    companion object {
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 2
    }
}

/** Stand-in: a bought product. */
class Purchase(val productId: String)

/** Stand-in: told when purchases change. */
interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}
