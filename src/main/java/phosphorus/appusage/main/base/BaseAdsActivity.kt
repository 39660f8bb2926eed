package phosphorus.appusage.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import phosphorus.appusage.main.BillingViewModel
import phosphorus.appusage.main.MainApp
import javax.inject.Inject

/** An activity that shows ads unless premium is bought. */
abstract class BaseAdsActivity : AppCompatActivity() {
    @Inject
    lateinit var billingViewModel: BillingViewModel

    abstract fun enableAds(enable: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MainApp).mainComponent.inject(this)
        // Tied to the activity's lifecycle. enableAds runs once the activity has started and again
        // on each premium change, with ads on while not premium.
        billingViewModel.premium.observe(this) { enableAds(!it) }
    }
}
