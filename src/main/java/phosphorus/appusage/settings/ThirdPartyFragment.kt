package phosphorus.appusage.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import phosphorus.appusage.R

/** Lists the third-party software the app is built with. */
class ThirdPartyFragment : DialogFragment() {
    /**
     * A null listener still closes the dialog, because AlertDialog dismisses on any button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.third_party)
            .setMessage(R.string.third_party_notice)
            .setPositiveButton(R.string.close, null)
            .create()
}
