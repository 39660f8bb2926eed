/*
 * Shows a bottom sheet with hour and minute pickers for one usage limit, and a round toggle that
 * starts or stops blocking for it. The arguments from newInstance set the initial time, the limit
 * type and the package. onCreateView uses the type to either read the stored limit from the
 * database or start in the disabled state. A toggle tap reads the stored limit and handles the
 * notification permission; startOrStopBlocking then animates the button and passes the new state
 * to applyLimit, which updates the foreground service and reports through ActionListener. Closing
 * the sheet reports the picker time once through commitLimitOnExit, unless Remove or Cancel was
 * pressed.
 */
package phosphorus.appusage.limits

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import phosphorus.appusage.R
import phosphorus.appusage.awaitValue
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.databinding.FragmentDurationPickerBinding
import phosphorus.appusage.databinding.TermsAndPolicyDialogBinding
import phosphorus.appusage.main.ForegroundNotificationService
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.base.BaseAdsBottomSheetDialogFragment
import phosphorus.appusage.settings.PinFragment
import phosphorus.appusage.settings.PinFragmentContract
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.utils.MyAccessibilityService
import phosphorus.appusage.utils.PrefUtils
import phosphorus.appusage.utils.UnitUtils

import timber.log.Timber

/**
 * DurationPicker
 * - Sets app usage limits and toggles limit enabled state.
 */
class DurationPicker : BaseAdsBottomSheetDialogFragment() {
    /**
     * Set in onCreateView; the coroutine callbacks and commitLimitOnExit read it later, so they
     * need the view to have been created, or the lateinit access throws.
     */
    private lateinit var binding: FragmentDurationPickerBinding

    /**
     * Last known enabled state for this package, taken from the database or from the latest
     * applyLimit call; commitLimitOnExit sends it together with the picker time.
     */
    private var limitEnabled = false
    /**
     * Remove and Cancel set these just before dismissing, so the commitLimitOnExit run that the
     * dismissal triggers sends no onSet.
     */
    private var removeRequested = false
    private var cancelRequested = false

    /**
     * Both injected fields are assigned again directly in onCreateView, so the instances built
     * there are the ones in use.
     */
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Becomes true once applyLimit has reported through the listener; commitLimitOnExit clears it
     * when it sends its own result.
     */
    var resultSent = false
    /**
     * applyLimit, onRemoveButtonClick and commitLimitOnExit dereference this with !!, so it must
     * be set before the sheet is used or closed.
     */
    var actionListener: ActionListener? = null
    private var resultDelivered = false
    /**
     * Main-looper handler that runs both permission pollers; removeCallbacksAndMessages(null)
     * drops every pending poll at once.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Host callback: onSet gets the hour, the minute and the enabled state, and onRemove follows a
     * Remove tap.
     */
    interface ActionListener {
        fun onSet(hour: Int, min: Int, enabled: Boolean)
        fun onRemove()
    }

    /**
     * Created in onCreateView by registerPermissionLauncher; a launch before that throws, because
     * the lateinit is still unset.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>


    /**
     * Selects the start-up branch in onCreateView. APP_LIMIT and CATEGORY load the stored limit,
     * NEW_APP_LIMIT starts disabled, and any other value, including this default, goes through
     * restoreCategoryToggle.
     */
    private var limitType = "TOTAL"
    /**
     * Key for every database lookup; when it is empty, applyLimit returns without reporting.
     */
    private var packageName: String = ""

    companion object {
        /**
         * Packs the arguments that onCreateView reads back. A null package is stored as null and
         * then reads back as the text "null", because onCreateView calls toString on it.
         */
        @JvmStatic
        fun newInstance(
            duration: Long,
            title: String?,
            limitType: String = "TOTAL",
            packageName: String? = "total"
        ): DurationPicker {
            val fragment = DurationPicker()
            val args = Bundle()
            args.putLong("initial_duration", duration)
            args.putString("app_info", title)
            args.putString("limit_type", limitType)
            args.putString("package_name", packageName)
            fragment.arguments = args
            return fragment
        }
    }

    /** Apply limit state and update service */
    private fun applyLimit(
        packageName: String,
        isLimitEnabled: Boolean,
        totalMin: Int,
        totalHour: Int
    ) {
        // Without a package there is nothing to look up, so neither the service nor the listener
        // hears about the change.
        if (packageName.isEmpty()) return

        CoroutineScope(Dispatchers.Main).launch {
            // awaitValue suspends this main-thread coroutine until the database source gives a
            // value; null means no limit is stored for the package.
            val appLimit = loadAppLimit(packageName).awaitValue()
            // Kept for closing the sheet, which reports the time with this state.
            limitEnabled = isLimitEnabled

            // With no stored row there is no service entry to update, so only the listener gets
            // the new time and state, on the main thread.
            if (appLimit == null) {
                actionListener!!.onSet(totalHour, totalMin, isLimitEnabled)
                resultSent = true
                return@launch
            }

            // On this path onSet runs on an IO thread, unlike the branch above, which calls it on
            // the main thread.
            withContext(Dispatchers.IO) {
                // Uses the package name from the stored row rather than the argument.
                ForegroundNotificationService.updateAppLimit(appLimit.packageName, isLimitEnabled)
                actionListener!!.onSet(totalHour, totalMin, isLimitEnabled)
                resultSent = true
            }
        }
    }

    private fun loadAppLimit(packageName: String) =
        appDatabase.appDao().getAppLimit(packageName)

    /**
     * Sends ACTION_START_SERVICE only when no running service reported by ActivityManager has the
     * given class name; each call builds its own main-thread scope.
     */
    private fun startServiceIfNeeded(context: Context, serviceClass: Class<*>) =
        CoroutineScope(Dispatchers.Main).launch {

            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isRunning = manager.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == serviceClass.name
            }

            if (!isRunning) sendServiceAction("ACTION_START_SERVICE")
        }

    /**
     * Brings limitEnabled and the toggle in line with the stored limit. With no stored row, the
     * Remove button is hidden and the toggle shows the play state.
     */
    private fun refreshToggleState() {
        CoroutineScope(Dispatchers.Main).launch {

            val appLimit = loadAppLimit(packageName).awaitValue()
            limitEnabled = appLimit?.isEnabled == true

            if (appLimit == null) {
                binding.btnRemove.visibility = View.GONE
                animateToggleButton(binding.roundInclude.btnSet, binding.roundInclude.btnIcon, false)
                updateButtonLabel(binding.roundInclude.btnSet, false)
                return@launch

            } else {
                // The tag mirrors the state: "stop" while enabled and "play" otherwise.
                // updateButtonLabel below sets the same tag again.
                binding.roundInclude.btnSet.tag = if (appLimit.isEnabled) "stop" else "play"
                animateToggleButton(
                    binding.roundInclude.btnSet,
                    binding.roundInclude.btnIcon,
                    appLimit.isEnabled
                )
                updateButtonLabel(binding.roundInclude.btnSet, appLimit.isEnabled)
            }
        }
    }

    // ----- Formatters and click handlers -----
    private fun formatHours(value: Int): String =
        if (value == 0) "0" else UnitUtils.formatDuration(
            TimeUnit.HOURS.toMillis(value.toLong()), requireContext(), false
        )

    /**
     * As with formatHours, zero is shown as a literal "0" instead of going to
     * UnitUtils.formatDuration. Other values are converted to milliseconds first, so 5 becomes
     * 300,000 ms.
     */
    private fun formatMinutes(value: Int): String =
        if (value == 0) "0" else UnitUtils.formatDuration(
            TimeUnit.MINUTES.toMillis(value.toLong()), requireContext(), false
        )

    /**
     * The set button only toggles; the picker time is sent by startOrStopBlocking and again on
     * exit.
     */
    private fun onSetButtonClick(view: View) {
        onToggleClicked(view)
    }

    /**
     * The flag is set before dismissing, so the exit commit triggered by the dismissal sees it and
     * sends no onSet after onRemove.
     */
    private fun onRemoveButtonClick(view: View) {
        removeRequested = true
        actionListener!!.onRemove()
        dismissAllowingStateLoss()
    }


    /**
     * Cancel only sets the flag and dismisses; the listener hears nothing.
     */
    private fun onCancelButtonClick(view: View) {
        cancelRequested = true
        dismissAllowingStateLoss()
    }

    // ----- Permission launcher -----

    private fun registerPermissionLauncher() {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onPermissionResult(isGranted)
            }
    }

    /**
     * A grant does nothing here, so the user taps the toggle again and it goes through. A denial,
     * with or without a rationale, marks the prompt as shown and opens the explanation dialog, so
     * later taps skip the system request.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                SharedPreferencesUtil.setNotificationDialogShown(requireContext(), true)
                showNotificationDialog()

            } else {
                SharedPreferencesUtil.setNotificationDialogShown(requireContext(), true)
                showNotificationDialog()
            }
        }
    }

    /**
     * Starts ForegroundNotificationService with the given action if the fragment still has a
     * context, and returns the intent either way.
     */
    private fun sendServiceAction(action: String): Intent {
        val serviceIntent =
            Intent(context, ForegroundNotificationService::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction(action)
            .also {
                context?.startService(it)
            }

        return serviceIntent
    }

    private fun setPolicyText(tv: TextView) {
        // LinkMovementMethod makes the links in the spannable text clickable.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(
            getString(R.string.this_allows_digitox_to_continuously_block_apps_in_the_background),
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * The dialog offers a jump to notification settings or a two-step "not now".
     */
    private fun showNotificationDialog() {
        val dialogBinding = TermsAndPolicyDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            setCancelable(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialogBinding.apply {
            title.text = getString(R.string.notification_permission)
            setPolicyText(tvDescription)

            btnDone.setOnClickListener { onNotificationSettingsClick(dialog, it) }
            notNow.setOnClickListener { onNotNowClick(dialogBinding, dialog, it) }
        }

        dialog.show()
    }

    /**
     * Opens this app's notification settings and starts the poller right away, so it keeps
     * checking every 500 ms while the user is in settings.
     */
    private fun onNotificationSettingsClick(dialog: Dialog, view: View) {
        val settingsIntent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        }

        startActivity(settingsIntent)
        notificationPermissionPoller.run()
        dialog.dismiss()
    }

    private fun onNotNowClick(
        dialogBinding: TermsAndPolicyDialogBinding,
        dialog: Dialog,
        view: View
    ) {
        with(dialogBinding) {
            // The first "not now" swaps in the are-you-sure texts; a second press finds that title
            // and closes the dialog.
            if (title.text == getString(R.string.are_you_sure_title)) {
                dialog.dismiss()
            } else {
                title.text = getString(R.string.are_you_sure_title)
                tvDescription.text =
                    getString(R.string.if_you_do_not_grant_this_you_may_experience_interruptions)
            }
        }
    }

    // ----- RoundButton animation -----

    private fun animateToggleButton(
        btnSet: FrameLayout,
        btnIcon: ImageView,
        isPlaying: Boolean
    ) {
        // Fades the icon out over 200 ms; the listener then swaps the image and starts the 200 ms
        // fade-in that is passed to it.
        val fadeOutAnimator =
            ObjectAnimator.ofFloat(btnIcon, "alpha", 1f, 0f).apply { duration = 200 }

        val toggleListener = ToggleAnimationListener(
            isPlaying, btnIcon, ObjectAnimator.ofFloat(btnIcon, "alpha", 0f, 1f).apply {
                duration = 200
            })

        fadeOutAnimator.addListener(toggleListener)

        // In the playing state the two gradient stops move from bg_game_start/bg_game_end to
        // bg_game_start/purple_500. Otherwise they move from bg_food_start/bg_food_end to
        // bg_food_start/bg_game_end.
        val (startStart, startEnd) =
            if (isPlaying) ContextCompat.getColor(requireContext(), R.color.bg_game_start) to ContextCompat.getColor(
                requireContext(), R.color.bg_game_end
            ) else ContextCompat.getColor(
                requireContext(), R.color.bg_food_start
            ) to ContextCompat.getColor(requireContext(), R.color.bg_food_end)

        val (endStart, endEnd) = if (isPlaying) ContextCompat.getColor(
            requireContext(), R.color.bg_game_start
        ) to ContextCompat.getColor(requireContext(), R.color.purple_500) else ContextCompat.getColor(
            requireContext(), R.color.bg_food_start
        ) to ContextCompat.getColor(requireContext(), R.color.bg_game_end)

        // The button background must unwrap to a GradientDrawable; any other drawable makes this
        // cast throw.
        val drawable = DrawableCompat.unwrap<Drawable>(btnSet.background) as GradientDrawable
        // Runs from 0 to 1 over 400 ms; each frame recolours the same drawable in place through
        // applyGradientFrame.
        val gradientAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener { applyGradientFrame(
                startColors = startStart to startEnd,
                endColors = endStart to endEnd,
                drawable = drawable,
                animation = it
            ) }
        }

        AnimatorSet().apply {
            playTogether(fadeOutAnimator, gradientAnimator)
            playSequentially(fadeOutAnimator, toggleListener.animator)
            start()
        }
    }



    private fun applyGradientFrame(
        startColors: Pair<Int, Int>,
        endColors: Pair<Int, Int>,
        drawable: GradientDrawable,
        animation: ValueAnimator
    ) {
        // Both stops share the animator's fraction, so at 0.25 each stop is a quarter of the way
        // to its end colour.
        drawable.colors = intArrayOf(interpolateColor(startColors.first, endColors.first, animation.animatedFraction),
            interpolateColor(startColors.second, endColors.second, animation.animatedFraction))
    }

    /** Blends two ARGB colors channel by channel; ratio 0 gives startColor, 1 gives endColor. */
    private fun interpolateColor(startColor: Int, endColor: Int, ratio: Float): Int {
        val inverse = 1f - ratio
        // Each channel is masked to 0..255 before blending, so sign bits from the arithmetic shift
        // never reach the result. Example: start 0xFF000000, end 0xFFFFFFFF and ratio 0.5 give
        // alpha 255 and 127 for each colour channel (127.5 truncated), which is 0xFF7F7F7F.
        val alpha = (((startColor shr 24) and 0xff) * inverse + ((endColor shr 24) and 0xff) * ratio).toInt()
        val red = (((startColor shr 16) and 0xff) * inverse + ((endColor shr 16) and 0xff) * ratio).toInt()
        val green = (((startColor shr 8) and 0xff) * inverse + ((endColor shr 8) and 0xff) * ratio).toInt()
        val blue = ((startColor and 0xff) * inverse + (endColor and 0xff) * ratio).toInt()
        return (alpha shl 24) or (red shl 16) or (green shl 8) or blue
    }

    /**
     * Sets only the label and the tag; callers run the animation themselves.
     */
    private fun updateButtonLabel(view: View, isPlaying: Boolean) {
        if (isPlaying) {
            binding.roundInclude.btnText.text = getString(R.string.stop_blocking)
            view.tag = "stop"

        } else {
            binding.roundInclude.btnText.text = getString(R.string.start_blocking)
            view.tag = "play"
        }
    }

    /**
     * Reads the pickers and applies the requested state. Starting reports at once, animates and
     * makes sure the service runs. Stopping animates and reports the disabled state through
     * applyLimit.
     */
    private fun startOrStopBlocking(
        view: View,
        isPlaying: Boolean,
    ) {
        val totalHours = binding.hour.value
        val totalMins = binding.min.value

        // Hour 1 and minute 30 give 3,600,000 + 1,800,000 = 5,400,000 ms; the picker ranges keep
        // this at zero or more.
        val totalDuration = TimeUnit.HOURS.toMillis(totalHours.toLong()) +
                TimeUnit.MINUTES.toMillis(totalMins.toLong())

        if (isPlaying) { // Start Blocking
            binding.roundInclude.btnText.text = getString(R.string.stop_blocking)

            // applyLimit below calls onSet again once its database read finishes.
            if (totalDuration >= 0L) actionListener?.onSet(totalHours, totalMins, true)

            applyLimit(packageName, isPlaying, totalMins, totalHours)


            animateToggleButton(binding.roundInclude.btnSet, binding.roundInclude.btnIcon, true)
            startServiceIfNeeded(requireContext(), ForegroundNotificationService::class.java)


        } else { // Stop Blocking
            animateToggleButton(binding.roundInclude.btnSet, binding.roundInclude.btnIcon, false)
            binding.roundInclude.btnText.text = getString(R.string.start_blocking)
            view.tag = "play"


            applyLimit(packageName, false, totalMins, totalHours)
        }
    }

    /**
     * Used when restoring state; unlike startOrStopBlocking, it touches neither the database nor
     * the listener.
     */
    private fun updateToggleButton(view: View, isPlaying: Boolean) {
        if (isPlaying) {
            binding.roundInclude.btnText.text = getString(R.string.stop_blocking)
            animateToggleButton(binding.roundInclude.btnSet, binding.roundInclude.btnIcon, true)
        } else {
            animateToggleButton(binding.roundInclude.btnSet, binding.roundInclude.btnIcon, false)
            binding.roundInclude.btnText.text = getString(R.string.start_blocking)
            view.tag = "play"
        }
    }

    /**
     * Inverts the stored state: no stored row, or a disabled one, gives true, and an enabled one
     * gives false.
     */
    private fun onToggleClicked(view: View) = CoroutineScope(Dispatchers.Main).launch {

        val appLimit = loadAppLimit(packageName).awaitValue()

        val newState = appLimit?.isEnabled != true

        val isPermissionDialogShown =
            SharedPreferencesUtil.getNotificationDialogShown(requireContext())

        // With notifications on, the change applies at once. If the prompt was never shown, this
        // tap only launches the permission request. Once the prompt has been shown, the change
        // applies even with notifications off.
        when { // Notification permission handling
            areNotificationsEnabled(requireContext()) -> startOrStopBlocking(view, newState)
            isPermissionDialogShown.not() -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            else -> startOrStopBlocking(view, newState)
        }
    }


    /**
     * Both dismiss and destroy call this; resultDelivered makes sure the listener gets onSet at
     * most once, a remove request skips it so onRemove is not followed by a set, and Cancel skips
     * it so nothing is saved.
     */
    private fun commitLimitOnExit() {
        if (!resultDelivered && !removeRequested && !cancelRequested) {
            resultDelivered = true
            // Cleared here; applyLimit is the only place that sets it to true.
            resultSent = false

                // Sends the picker values with the last known enabled state, so closing the sheet
                // other than by Cancel saves the time even without pressing the toggle.
                actionListener!!.onSet(binding.hour.value,
                    binding.min.value,
                    limitEnabled)

            // Drops any poll still pending on the handler, because the sheet is closing.
            handler.removeCallbacksAndMessages(null)
        }
    }

    // ----- Helpers -----

    fun areNotificationsEnabled(context: Context) =
        NotificationManagerCompat.from(context).areNotificationsEnabled()


    /**
     * Polls every 500 ms after the user is sent to settings; stops once notifications are
     * enabled or the fragment has no context. The SDK check keeps the permission request to API 33
     * and above, where POST_NOTIFICATIONS exists.
     */
    private val notificationPermissionPoller: Runnable = object : Runnable {
        override fun run() {
            context?.apply {
                if (areNotificationsEnabled(this)) {
                    // Pending polls are cleared first, so a success runs the steps below once.
                    handler.removeCallbacksAndMessages(null)

                    SharedPreferencesUtil.setLimitRemindersEnabled(this, true)

                    // REORDER_TO_FRONT brings an existing MainActivity forward, with the
                    // FEATURE_ROUTER extra set to VIDEO_LIMITER.
                    this@DurationPicker.startActivity(Intent(this, MainActivity::class.java).apply {
                        putExtra("FEATURE_ROUTER", "VIDEO_LIMITER")
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    })
                    startServiceIfNeeded(requireContext(), ForegroundNotificationService::class.java)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else handler.postDelayed(notificationPermissionPoller, 500)

            } ?: handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Used for the default limit type: sets limitEnabled from the stored row and redraws the
     * toggle without touching the Remove button.
     */
    private fun restoreCategoryToggle(view: View) = CoroutineScope(Dispatchers.Main).launch {
        val appLimit = loadAppLimit(packageName).awaitValue()
        limitEnabled = appLimit?.isEnabled == true
        updateToggleButton(view, appLimit?.isEnabled == true)
    }


    /**
     * Ignores enable and always reveals the picker content.
     */
    override fun enableAds(enable: Boolean) = showMainContent()

    /** Shows the picker in [host], after the PIN when the settings ask for it before a limit changes. */
    fun showAfterPin(host: Fragment) {
        val context = host.requireContext()
        // Skips the PIN step when PIN-for-limits is off or no PIN has been set.
        if (!PrefUtils.askPinLimit(context) || PrefUtils.getPin(context) == null) return show(host.childFragmentManager, DurationPicker::class.java.name)
        PinFragment.newInstance(PinFragment.MODE_AUTH).apply {
            listener = object : PinFragmentContract.Result {
                // The picker appears only after authentication succeeds; onCreateSuccessful is
                // left empty.
                override fun onAuthSuccessful() = this@DurationPicker.show(host.childFragmentManager, DurationPicker::class.java.name)
                override fun onCreateSuccessful() {}
            }
        }.show(host.childFragmentManager, PinFragment.TAG)
    }

    /**
     * Follows the same polling pattern as notificationPermissionPoller but waits for the
     * accessibility service. On success it enables limit reminders, starts MainActivity in a fresh
     * task and logs an analytics event.
     */
    private val accessibilityPoller: Runnable = object : Runnable {
        override fun run() {
            context?.apply {
                if (MyAccessibilityService.isAccessibilitySettingsOn(this)) {
                    handler.removeCallbacksAndMessages(null)
                    SharedPreferencesUtil.setLimitRemindersEnabled(this, true)

                    this@DurationPicker.startActivity(Intent(this, MainActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                    logAccessibilityEvent(this)
                } else handler.postDelayed(accessibilityPoller, 500)

            } ?: handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Logs the event ACCESSIBILITY with ACCESSIBILITY_ENABLED set to "true".
     */
    fun logAccessibilityEvent(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("ACCESSIBILITY", Bundle().apply {
            putString("ACCESSIBILITY_ENABLED", "true")
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDurationPickerBinding.inflate(inflater, container, false).apply {
            hour.setFormatter(::formatHours)
            min.setFormatter(::formatMinutes)

            // The ranges are 0..12 hours and 0..59 minutes, so the most that can be picked is 12 h
            // 59 min.
            hour.minValue = 0
            hour.maxValue = 12
            min.minValue = 0
            min.maxValue = 59

            appDatabase = AppDatabase.get(requireContext())
            appExecutors = AppExecutors()

            registerPermissionLauncher()

            arguments?.apply {
                // Splits the initial milliseconds across the two pickers. If the UnitUtils
                // constants hold an hour's and a minute's milliseconds, 5,400,000 ms gives hour 1
                // and minute 30; a missing argument reads as 0.
                getLong("initial_duration").let { ms ->
                    val hours = ms / UnitUtils.MILLIS_PER_HOUR
                    hour.value = hours.toInt()
                    min.value = ((ms - hours * UnitUtils.MILLIS_PER_HOUR) / UnitUtils.MILLIS_PER_MINUTE).toInt()
                }
                title.text = getString("app_info")
                limitType = getString("limit_type").toString()
                // toString turns a missing package into "null", so lookups then use that text
                // rather than an empty string.
                packageName = getString("package_name").toString()
            }

            when (limitType) {
                "APP_LIMIT", "CATEGORY" -> {
                    btnRemove.visibility = View.VISIBLE
                    refreshToggleState()
                }
                "NEW_APP_LIMIT" -> {
                    // A new limit starts disabled: the service is told the package is off, and
                    // Remove stays invisible but keeps its layout space.
                    limitEnabled = false
                    btnRemove.visibility = View.INVISIBLE
                    animateToggleButton(roundInclude.btnSet, roundInclude.btnIcon, false)
                    ForegroundNotificationService.updateAppLimit(packageName, false)
                }
                else -> {
                    btnRemove.visibility = View.GONE; restoreCategoryToggle(roundInclude.btnSet)
                }
            }

            roundInclude.btnSet.setOnClickListener { onSetButtonClick(it) }
            btnRemove.setOnClickListener { onRemoveButtonClick(it) }
            btnCancel.setOnClickListener { onCancelButtonClick(it) }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("OnDestroy Duration Picker")
        commitLimitOnExit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        commitLimitOnExit()
    }

    /**
     * Hides the progress indicator and shows the picker; the rewarded container keeps its layout
     * space but stays invisible.
     */
    fun showMainContent() {
        binding.apply {
            progress.visibility = View.GONE
            mainContainer.visibility = View.VISIBLE
            rewardedContainer.visibility = View.INVISIBLE
        }
    }
}
