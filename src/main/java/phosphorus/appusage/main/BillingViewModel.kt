package phosphorus.appusage.main

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Premium: bought through the store's billing; while it isn't, the screens show their ads. */
class BillingViewModel(application: Application) : AndroidViewModel(application), PurchasesUpdatedListener {
    private val billingClient = BillingClient.newBuilder(application).setListener(this).build()

    /** Whether premium is bought. */
    val premium = MutableLiveData(isPremium())

    fun purchaseItem(activity: Activity) {
        billingClient.launchBillingFlow(activity, PREMIUM)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // The result and the purchase list are ignored, and the owned purchases are read again.
        // postValue can be called from any thread.
        premium.postValue(isPremium())
    }

    /**
     * True when any owned purchase has the PREMIUM id. An empty list gives false.
     */
    private fun isPremium() = billingClient.queryPurchases().any { it.productId == PREMIUM }

    companion object {
        const val PREMIUM = "premium"
    }
}
