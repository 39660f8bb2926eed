/*
 * Drives the settings screen from a data-bound layout and handles its actions through
 * SettingsPresenter callbacks. These cover the PIN, the stats notification, the accessibility
 * service, theme, widget pinning, third-party info, category editing and purchase. onCreate
 * injects billingViewModel and registers the notification-permission launcher before any view
 * exists; onCreateView then fills in switch states and attaches listeners. The PIN and its ask
 * flags live in PrefUtils, and setupPinSettings runs again after the PinFragment dialog reports
 * success, so the labels and switches follow the stored PIN. Showing the notification is gated by
 * permissionGranted, which is true before Android 13 and otherwise tracks the POST_NOTIFICATIONS
 * grant.
 */
package phosphorus.appusage.settings

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.quadetra.boundrys.artemis.ArtemisService
import com.quadetra.boundrys.artemis.utility.record

import javax.inject.Inject

import phosphorus.appusage.R
import phosphorus.appusage.databinding.FragmentSettingsBinding
import phosphorus.appusage.editcategory.EditCategoryActivity
import phosphorus.appusage.main.BillingViewModel
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.utils.MyAccessibilityService
import phosphorus.appusage.utils.PrefUtils
import phosphorus.appusage.utils.UnitUtils
import phosphorus.appusage.utils.notification.NotificationStatsManager
import phosphorus.appusage.widgets.TotalUsageWidget

class SettingsFragment : Fragment(), SettingsPresenter {

    @Inject
    lateinit var billingViewModel: BillingViewModel

    lateinit var binding: FragmentSettingsBinding

    /**
     * This is only the initial value. onCreate recomputes it from the actual grant, and
     * onPermissionResult overwrites it with the user's answer.
     */
    private var permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
    private lateinit var permissionLauncher : ActivityResultLauncher<String>

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            val args = Bundle()

            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Uses the application context. If the fragment has no context, the block returns and nothing
     * is hidden or logged.
     */
    private fun hideNotification() {
        with(context?.applicationContext) {
            NotificationStatsManager(this ?: return).destroyNotification()
            UnitUtils.logEvent("Hide notification", this)
        }
    }

    /**
     * A missing AppWidgetManager counts as unsupported. The result decides whether widgetButton is
     * shown.
     */
    private fun isWidgetPinSupported(): Boolean {
        return requireContext().getSystemService(AppWidgetManager::class.java)?.isRequestPinAppWidgetSupported
                ?: return false
    }

    /**
     * Receives the permission launcher's answer. On denial, unchecking the toggle fires
     * onNotificationToggle with false, which in turn calls hideNotification.
     */
    private fun onPermissionResult(granted: Boolean) {
        permissionGranted = granted
        if (granted) {
            showNotification()
        } else {
            binding.notificationServiceToggle.isChecked = false
            // When no rationale is due, for example after a permanent denial, the user is sent to
            // the app's notification settings instead.
            if (requireActivity().shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_LONG).show()
            } else {

                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                requireActivity().startActivity(intent)
            }
        }
    }

    private fun onNotificationToggle(button: CompoundButton, checked: Boolean) {
        if (checked) {
            // On Android 13 and later without a grant, the system request runs, and its result
            // comes back through onPermissionResult.
            if (permissionGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                showNotification()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            hideNotification()
        }
    }

    private fun showNotification() {
        with(context?.applicationContext) {
            NotificationStatsManager(this ?: return).showNotification()
            UnitUtils.logEvent("Show notification", this)
        }
    }

    private fun setupPinSettings() {
        // The ask-PIN switches are enabled, and get their listeners, only while a PIN is stored.
        // Listeners attached earlier are not removed, so the isChecked updates below can fire them
        // and write the value just read back to PrefUtils.
        if (PrefUtils.getPin(requireContext()) != null) {
            binding.togglePin.setText(R.string.remove)
            binding.switchAskLimitReminder.isEnabled = true
            binding.switchAskAppLaunch.isEnabled = true
            binding.switchAskAppLaunch.setOnCheckedChangeListener(::onAskAppLaunchChanged)
            binding.switchAskLimitReminder.setOnCheckedChangeListener(::onAskLimitChanged)
        } else {
            binding.togglePin.setText(R.string.restr_pin_enter_new_pin)
            binding.switchAskLimitReminder.isEnabled = false
            binding.switchAskAppLaunch.isEnabled = false
        }

        binding.switchAskLimitReminder.isChecked = PrefUtils.askPinLimit(requireContext())
        binding.switchAskAppLaunch.isChecked = PrefUtils.askPinDigitox(requireContext())

        // Clicking the accessibility switch opens the system accessibility settings.
        binding.enableAsToggle.setOnClickListener { view -> onAccessibilityToggle(view) }
    }

    private fun onAskAppLaunchChanged(button: CompoundButton, checked: Boolean) {
        PrefUtils.setAskPinDigitox(requireContext(), checked)
    }

    private fun onAskLimitChanged(button: CompoundButton, checked: Boolean) {
        PrefUtils.setAskPinLimit(requireContext(), checked)
    }

    /**
     * Opens PinFragment in auth mode when a PIN exists, so removing it requires the current PIN,
     * and in create mode otherwise. A correct PIN clears the stored PIN and both ask flags, while
     * a new PIN turns both flags on. Either way, setupPinSettings refreshes the screen.
     */
    override fun togglePin() {
        val listener = object : PinFragmentContract.Result {
            override fun onAuthSuccessful() {
                PrefUtils.setPin(requireContext(), null)
                PrefUtils.setAskPinDigitox(requireContext(), false)
                PrefUtils.setAskPinLimit(requireContext(), false)
                setupPinSettings()
            }

            override fun onCreateSuccessful() {
                PrefUtils.setAskPinDigitox(requireContext(), true)
                PrefUtils.setAskPinLimit(requireContext(), true)
                setupPinSettings()
            }
        }

        val dialogFragment = PinFragment.newInstance(if (PrefUtils.getPin(requireContext()) != null) PinFragment.MODE_AUTH else PinFragment.MODE_CREATE)
        dialogFragment.listener = listener
        // Shown through childFragmentManager, which ties the dialog to this fragment.
        dialogFragment.show(childFragmentManager, "PinFragment")

    }

    private fun onAccessibilityToggle(view: View) {
        // The clicked view is the switch itself, and findViewById also matches a view's own id, so
        // this reads the switch's state after the click.
        val isChecked = view.findViewById<SwitchCompat>(R.id.enable_as_toggle).isChecked

        val artemisService = ArtemisService.getInstance(requireContext())
        // The new state is passed to ArtemisService before the user leaves for the system screen.
        // onResume then resets the switch from the real service state when they return.
        artemisService.isASToggleSwitched(isChecked)

        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        startActivity(intent)
    }

    private fun updateAccessibilityToggle() {
        // Exceptions from the accessibility check are recorded rather than thrown, and the switch
        // keeps its previous state.
        try {
            if (MyAccessibilityService.isAccessibilitySettingsOn(requireContext())) {
                binding.enableAsToggle.isChecked = true
            } else {
                binding.enableAsToggle.isChecked = false
            }
        } catch (e: Exception) {
            e.record()
        }
    }

    override fun onThirdPartyClicked() {
        val thirdPartyFragment = ThirdPartyFragment()
        thirdPartyFragment.show(requireActivity().supportFragmentManager, "third_party")
    }

    override fun editCategories() {
        val intent = Intent(requireContext(), EditCategoryActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as MainApp).mainComponent.inject(this)
        super.onCreate(savedInstanceState)

        permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment starts.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // The remove-ads entry is always hidden.
        binding.removeAds.visibility = View.GONE
        updateAccessibilityToggle()
        binding.widgetButton.visibility = if (!isWidgetPinSupported()) View.GONE else View.VISIBLE
        setupPinSettings()

        binding.listener = this

        // Without a context, the view is returned with neither the notification state nor its
        // listener set.
        with(context?.applicationContext) {
            val notificationStatsManager = NotificationStatsManager(this ?: return binding.root)

            // The checked state is set before the listener is attached, so setting the initial
            // value neither shows nor hides the notification.
            binding.notificationServiceToggle.isChecked = notificationStatsManager.isNotificationVisible()

            binding.notificationServiceToggle.setOnCheckedChangeListener(::onNotificationToggle)
        }
        return binding.root
    }

    override fun onPremiumClicked() {
        UnitUtils.logEvent("Buy premium", requireContext())
        billingViewModel.purchaseItem(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        updateAccessibilityToggle()
    }

    override fun onThemeSelected(themeId: Int) {
        PrefUtils.setDayNightMode(requireContext(), themeId)
        // Recreating the activity rebuilds this screen together with it after the mode is stored.
        requireActivity().recreate()
    }

    override fun onWidgetClicked() {
        val context = requireContext()
        context.getSystemService(AppWidgetManager::class.java)?.let { wm ->
            if (wm.isRequestPinAppWidgetSupported) {
                // Asks the launcher to pin TotalUsageWidget, with no configuration extras and no
                // success callback.
                wm.requestPinAppWidget(ComponentName(context, TotalUsageWidget::class.java), null, null)
            } else Toast.makeText(context, R.string.not_found, Toast.LENGTH_SHORT).show()
        }
    }

}
