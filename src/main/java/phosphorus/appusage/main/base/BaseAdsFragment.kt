package phosphorus.appusage.main.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import phosphorus.appusage.main.BillingViewModel
import phosphorus.appusage.main.MainApp
import javax.inject.Inject

/** A screen that shows ads unless premium is bought. */
abstract class BaseAdsFragment : Fragment() {
    @Inject
    lateinit var billingViewModel: BillingViewModel

    abstract fun enableAds(enable: Boolean)

    override fun onAttach(context: Context) {
        // Injecting in onAttach means the field is set before any view exists to observe it.
        super.onAttach(context)
        (context.applicationContext as MainApp).mainComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so a view rebuilt from the back stack adds only one
        // observer.
        billingViewModel.premium.observe(viewLifecycleOwner) { enableAds(!it) }
    }
}
