package phosphorus.appusage.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import phosphorus.appusage.databinding.TermsAndPolicyDialogBinding

/** Asks for the accessibility service, which the blockers need, and opens its settings. */
class VideoBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TermsAndPolicyDialogBinding.inflate(inflater, container, false)
        binding.btnDone.setOnClickListener {
            // Opens the system list of accessibility services. The user has to switch the service
            // on there.
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            // Dismissed at once, whether or not the user then enables the service.
            dismiss()
        }
        binding.notNow.setOnClickListener { dismiss() }
        return binding.root
    }
}
