package phosphorus.appusage.main.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import phosphorus.appusage.main.BillingViewModel
import phosphorus.appusage.main.MainApp
import javax.inject.Inject

/** A bottom sheet that shows ads unless premium is bought. */
abstract class BaseAdsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var billingViewModel: BillingViewModel

    abstract fun enableAds(enable: Boolean)

    override fun onAttach(context: Context) {
        // Injected here, before onViewCreated, so billingViewModel is set by the time it is
        // observed.
        super.onAttach(context)
        (context.applicationContext as MainApp).mainComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer ends with the view and a recreated
        // view does not observe twice.
        billingViewModel.premium.observe(viewLifecycleOwner) { enableAds(!it) }
    }
}
