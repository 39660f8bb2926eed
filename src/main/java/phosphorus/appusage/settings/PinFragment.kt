/*
 * Shows a four-digit PIN pad as a dialog that can't be cancelled by back or outside taps. In auth
 * mode it checks the entered digits against the PIN from PrefUtils. In create mode it asks for the
 * PIN twice and stores it only when both entries match. Digit and delete clicks arrive through the
 * PinFragmentContract.Action callbacks, which edit the pin and confirmPin strings and then call
 * updatePinState. That method redraws the title and dots and decides between success and reset. On
 * success it tells the listener before dismissing, so the caller should set the listener before
 * showing the dialog.
 */
package phosphorus.appusage.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

import phosphorus.appusage.R
import phosphorus.appusage.databinding.FragmentPinBinding
import phosphorus.appusage.utils.PrefUtils

class PinFragment : DialogFragment(), PinFragmentContract.Action {
    /**
     * Receives onAuthSuccessful or onCreateSuccessful. When it is null, success still dismisses
     * the dialog but nothing is notified.
     */
    var listener: PinFragmentContract.Result? = null
    companion object {
        const val MODE_CREATE = 0
        const val MODE_AUTH = 1
        const val TAG = "PinFragment"
        fun newInstance(mode: Int = MODE_AUTH): PinFragment {
            val args = Bundle()
            args.putInt("arg_mode", mode)

            val fragment = PinFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Replaced in onCreateView by the arg_mode argument, with MODE_AUTH as the fallback.
     */
    private var mode: Int = MODE_AUTH
    private var pin: String = ""
    private var confirmPin: String = ""

    private lateinit var binding: FragmentPinBinding

    private fun updatePinState() {
        var length: Int
        // In create mode, once the first entry is complete, the title asks for confirmation and
        // the dots follow confirmPin instead. For example, pin "1234" with confirmPin "12" selects
        // two dots.
        if (mode == MODE_CREATE && pin.length == 4) {
            binding.title.text = getString(R.string.restr_pin_confirm_pin)
            length = confirmPin.length
        } else {
            length = pin.length
            binding.title.text = getString(R.string.kg_pin_instructions)
        }

        // Dot i is selected when i <= length, so a length of 3 lights dots 1 to 3. The container
        // must hold at least four children.
        for (i in 1..4) {
            binding.pinDigitContainer1.getChildAt(i - 1).isSelected = i <= length
        }

        if (mode == MODE_AUTH) {
            if (pin.length == 4) {
                if (pin == PrefUtils.getPin(requireContext())) {
                    listener?.onAuthSuccessful()
                    dismissAllowingStateLoss()
                } else {
                    Toast.makeText(requireContext(), R.string.keyguard_password_wrong_pin_code, Toast.LENGTH_LONG).show()
                    pin = ""
                    updatePinState()
                }
            }
        } else {
            // Both entries must be complete. A mismatch clears both, so the user restarts from the
            // first entry.
            if (pin.length == 4 && confirmPin.length == 4) {
                if (pin == confirmPin) {
                    PrefUtils.setPin(requireContext(), pin)
                    listener?.onCreateSuccessful()
                    dismissAllowingStateLoss()
                } else {
                    Toast.makeText(requireContext(), R.string.mismatchPin, Toast.LENGTH_LONG).show()
                    pin = ""
                    confirmPin = ""
                    updatePinState()
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCloseClicked() {
        if (mode == MODE_AUTH) {
            // Cancelling authentication sends the user to the home screen
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            startActivity(intent)
            // Closes this activity and those below it in the task that share its affinity, after
            // the home screen has been launched.
            ActivityCompat.finishAffinity(requireActivity())
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The entries reset every time the view is created, including after a configuration
        // change.
        pin = ""
        confirmPin = ""
        // Leaving the dialog therefore depends on onCloseClicked or a completed entry.
        this.isCancelable = false
        mode = arguments?.getInt("arg_mode", MODE_AUTH) ?: mode
        binding = FragmentPinBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.handler = this

        return binding.root
    }

    override fun onDeleteClicked() {
        // In create mode, a non-empty confirmPin is trimmed first; otherwise pin is trimmed. When
        // both are empty, only the redraw happens.
        if (confirmPin.isNotEmpty() && mode == MODE_CREATE)
            confirmPin = confirmPin.dropLast(1)
        else if (pin.isNotEmpty())
            pin = pin.dropLast(1)
        updatePinState()
    }

    override fun onDigitClicked(number: Int) {
        // Digits fill pin first and then, in create mode only, confirmPin. Further digits are
        // ignored. In auth mode the fourth digit triggers the check in updatePinState.
        if (pin.length < 4)
            pin += number
        else if (confirmPin.length < 4 && mode == MODE_CREATE)
            confirmPin += number
        updatePinState()
    }



    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        binding.content.animate().alpha(1f).translationY(0f).start()
    }

    override fun onResume() {
        super.onResume()
        // Posting runs showContent after the pending layout work, swapping the progress view for
        // the content.
        binding.root.post {
            showContent()
        }
    }
}
