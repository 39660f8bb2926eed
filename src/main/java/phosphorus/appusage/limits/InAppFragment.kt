/*
 * Shows two lists of blocking toggles and writes each change back through the repositories that
 * ArtemisExt hands out. The first list holds content categories and the second holds short-video
 * limiters for three apps. onCreateView starts two IO coroutines that read the stored state and
 * pass it, on the main thread, to CategoryListSetup and VideoLimiterListSetup; those classes call
 * back into the build methods here. A switch change goes through onOptionToggled, which may ask
 * for notification permission first, then through handleOptionToggle, which needs the
 * accessibility service, and then applyOptionToggle, which routes the change by option code. Two
 * Runnables share one main-thread Handler, recheck a setting every 500 ms and open MainActivity
 * once it is on.
 */
package phosphorus.appusage.limits

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import phosphorus.appusage.R
import phosphorus.appusage.databinding.FragmentInAppBinding
import phosphorus.appusage.databinding.TermsAndPolicyDialogBinding
import phosphorus.appusage.main.InAppItems
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.OnOptionToggleListener
import phosphorus.appusage.main.Option
import phosphorus.appusage.main.VideoBottomSheetFragment
import phosphorus.appusage.utils.MyAccessibilityService
import timber.log.Timber

class InAppFragment : Fragment(), OnOptionToggleListener {
    /**
     * Set in onCreateView. Both list setup classes read their views from it, so they may only run
     * after inflation.
     */
    lateinit var binding: FragmentInAppBinding

    /**
     * Filled from the arguments in onCreate under the keys param1 and param2. newInstance sets no
     * arguments, so both stay null for a fragment made there.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned by registerPermissionLauncher during onCreateView and launched from onOptionToggled
     * to request POST_NOTIFICATIONS.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    companion object {
        @JvmStatic
        fun newInstance(): InAppFragment = InAppFragment()
    }

    override fun onAttach(context: Context) {
        // Use a different theme for the fragment
        val contextThemeWrapper =
            ContextThemeWrapper(context, R.style.CustomBottomSheet)
        super.onAttach(contextThemeWrapper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Use the theme with the fragment's layout
        val contextThemeWrapper =
            ContextThemeWrapper(requireContext(), R.style.CustomBottomSheet)
        // cloneInContext gives an inflater that resolves attributes through CustomBottomSheet, so
        // the layout takes that theme without changing the host's.
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = FragmentInAppBinding.inflate(themedInflater, container, false)


        // Both loads are coroutines, so their setup runs later on the main thread, after binding
        // is assigned above. The launcher is registered here because registerForActivityResult
        // only accepts calls before the fragment moves past CREATED.
        loadVideoLimiters()
        registerPermissionLauncher()
        startCategoryLoad()
        return binding.root
    }

    private fun startCategoryLoad(): Job {
        // An IO coroutine of the view's lifecycle, so it ends with the view and never sets up a
        // screen that is gone.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs on IO, so the stored category rows are read off the main thread and only the
            // finished list crosses to Main.
            val list = Features.categoriesToBlock(requireContext())

            withContext(Dispatchers.Main) {
                CategoryListSetup(this@InAppFragment, list).setup()
            }
        }
    }

    fun buildContentBlockerItems(categoriesToBlock: List<CategoryToBlock>): List<InAppItems> {
        // associate keeps the last row when a category name repeats. A missing category reads as
        // false.
        val map = categoriesToBlock.associate { it.category to it.enabled}
        // The two keys must match the stored category names exactly. The same strings become the
        // option codes that setCategoryEnabled looks up later. Example: rows (Politics, true) and
        // (Other, true) give a checked political option and an unchecked adult option.
        val isPoliticalEnabled = map.getOrDefault("Politics", false)
        val isAdultEnabled = map.getOrDefault("Adult Content", false)

        Timber.d(map.toString())

        // One section with two options. Its codes, Politics and Adult Content, fall to the else
        // branch of applyOptionToggle and are written as categories.
        return listOf(
            InAppItems(
                icon = R.drawable.ic_hourglass,
                title = getString(R.string.content_blocker),
                apk = "ContentBlocker",
                options = listOf(
                    Option(icon = R.drawable.ic_hourglass, label = getString(R.string.block_political_content), checked = isPoliticalEnabled, code = "Politics"),
                    Option(icon = R.drawable.ic_hourglass, label = getString(R.string.block_adult_content), checked = isAdultEnabled,
                        code = "Adult Content"
                    )

                )
            ),
        )
    }

    private fun loadVideoLimiters(): Job {
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // associateBy keys each limiter by its id, and a later duplicate id replaces an
            // earlier one. buildVideoLimiterItems looks limiters up by package name, so a limiter
            // whose id is none of the three packages never shows.
            val videoLimiterList = ArtemisExt.getInstance(WeakReference(requireContext())).videoLimiterForegroundRepository.getAllVideoForegroundLimitersSync().associateBy { it.id }

            withContext(Dispatchers.Main) {
                VideoLimiterListSetup(this@InAppFragment, videoLimiterList).setup()
            }
        }
    }

    fun buildVideoLimiterItems(videoLimiters: Map<String, VideoLimiterForeground>): List<InAppItems> {
        // Each switch starts from the stored limiter's enabled flag, or false when no limiter has
        // that package as its id. The option codes here are the ones applyOptionToggle maps back
        // to the same packages.
        val videoLimiterItems = listOf(
            InAppItems(
                icon = R.drawable.ic_hourglass,
                title = "YouTube",
                apk = "com.google.android.youtube",
                options = listOf(
                    Option(icon = R.drawable.ic_hourglass, label = getString(R.string.block_shorts), checked = videoLimiters["com.google.android.youtube"]?.enabled ?: false, code = "block_shorts")
                )
            ),
            InAppItems(
                icon = R.drawable.ic_hourglass,
                title = "Instagram",
                apk = "com.instagram.android",
                options = listOf(
                    Option(icon = R.drawable.ic_hourglass, label = getString(R.string.block_reels), checked = videoLimiters["com.instagram.android"]?.enabled ?: false, code = "block_reels")
                )
            ),
            InAppItems(
                icon = R.drawable.ic_hourglass,
                title = "TikTok",
                apk = "com.zhiliaoapp.musically",
                options = listOf(
                    Option(icon = R.drawable.ic_hourglass, label = getString(R.string.block_tiktoks), checked = videoLimiters["com.zhiliaoapp.musically"]?.enabled ?: false, code = "block_tiktoks")
                )
            )
        )
        // title is changed in place after the list is built. An app that is not installed keeps
        // its row, and its title gets the not_installed string appended.
        videoLimiterItems.forEach { item ->
            if (!isPackageInstalled(item.apk)) {
                item.title += getString(R.string.not_installed)
            }
        }
        return videoLimiterItems
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        // Only NameNotFoundException gives false. With no context, the safe calls skip the lookup
        // and the result is still true.
        return try {
            context?.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun registerPermissionLauncher() {
        // Only a denial is acted on. Both branches set the shown flag and open the dialog, so
        // later toggles in onOptionToggled skip the permission request.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    SharedPreferencesUtil.setNotificationDialogShown(requireContext(), true)

                    showNotificationDialog()
                } else {
                    SharedPreferencesUtil.setNotificationDialogShown(requireContext(), true)

                    showNotificationDialog()
                }

            }
        }
    }

    private fun setDescriptionText(tv: TextView) {
        // LinkMovementMethod makes link spans in the text respond to taps, and SPANNABLE stores
        // the text in a spannable buffer.
        tv.movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.this_allows_digitox_to_continuously_block_apps_in_the_background)
        tv.setText(text, TextView.BufferType.SPANNABLE)
    }

    /**
     * Started once by the dialog's Done button and then reposted every 500 ms until notifications
     * are on. On success it turns on limit reminders and brings MainActivity to the front with
     * FEATURE_ROUTER set to VIDEO_LIMITER.
     */
    private val notificationPoller = object : Runnable {
        override fun run() {
            val appContext = context ?: run {
                // if we've been detached, stop polling
                mainHandler.removeCallbacksAndMessages(null)
                return
            }

            if (areNotificationsEnabled(requireContext())) {
                // Passing null clears every pending post on mainHandler, including any
                // accessibilityPoller run, not only this one.
                mainHandler.removeCallbacksAndMessages(null)
                SharedPreferencesUtil.setLimitRemindersEnabled(appContext, true)
                val intent = Intent(appContext, MainActivity::class.java).apply {
                    putExtra("FEATURE_ROUTER", "VIDEO_LIMITER")
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                startActivity(intent)
            } else {
                mainHandler.postDelayed(this, 500L)
            }
        }
    }

    /**
     * Shared by both pollers. It has no tie to the fragment lifecycle, so the pollers stop only
     * through their own null checks or on success.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun showNotificationDialog() {
        // Reuses the terms-and-policy dialog layout with its title and text replaced, and clears
        // the window background to transparent.
        val dialogBinding = TermsAndPolicyDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogBinding.title.setText(getString(R.string.notification_permission))
        setDescriptionText(dialogBinding.tvDescription)

        dialogBinding.btnDone.setOnClickListener {
            // Open settings
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)

            // The first run happens at once on the click, before the user can change the setting.
            // Unless notifications are already on, it schedules the next check 500 ms later.
            notificationPoller.run()

            dialog.dismiss()
        }

        dialogBinding.notNow.setOnClickListener {
            // Declining takes two steps. The first Not now swaps in the are-you-sure title and
            // warning. The second, detected by comparing the title text, closes the dialog.
            if (dialogBinding.title.text == getString(R.string.are_you_sure_title)) {
                dialog.dismiss()
            } else {
                dialogBinding.title.setText(getString(R.string.are_you_sure_title))
                dialogBinding.tvDescription.setText(getString(R.string.if_you_do_not_grant_this_you_may_experience_interruptions))
            }
        }

        dialog.show()
    }

    /**
     * Rechecks every 500 ms whether the accessibility service is on. Once it is, it clears the
     * handler and starts MainActivity in a new, cleared task at the menu_web destination. It
     * starts the activity from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * set.
     */
    private val accessibilityPoller = object : Runnable {
        override fun run() {
            val appContext = activity?.applicationContext ?: run {
                // if we've been detached, stop polling
                mainHandler.removeCallbacksAndMessages(null)
                return
            }

            if (MyAccessibilityService.isAccessibilitySettingsOn(appContext)) {
                mainHandler.removeCallbacksAndMessages(null)
                val intent = Intent(appContext, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("FRAGMENT_ID", R.id.menu_web)
                }
                appContext.startActivity(intent)
            } else {
                mainHandler.postDelayed(this, 500L)
            }
        }
    }

    /**
     * The three video codes map to their package ids. Any other code, including both category
     * names, is treated as a category.
     */
    private suspend fun applyOptionToggle(option: Option, isChecked: Boolean) {
        if (option.code == "block_shorts") {
            updateVideoLimiter("com.google.android.youtube", isChecked)
        } else if (option.code == "block_reels") {
            updateVideoLimiter("com.instagram.android", isChecked)
        } else if (option.code == "block_tiktoks") {
            updateVideoLimiter("com.zhiliaoapp.musically", isChecked)
        } else {
            setCategoryEnabled(option.code, isChecked)
        }
        Timber.d(option.toString())
    }

    private fun setCategoryEnabled(code: String, enabled: Boolean): Job {
        // Launched in the fragment's lifecycleScope on the main dispatcher. applyOptionToggle
        // returns without waiting for it.
        return lifecycleScope.launch {
            val repository = ArtemisExt.getInstance(WeakReference(context)).categoryToBlockRepository
            val itemFromDb = repository.getCategory(code)
            // A code with no stored row changes nothing. Otherwise enabled and selected both take
            // the new state, and the row is written back through insertCategory.
            itemFromDb?.let{
                it.enabled = enabled
                it.selected = enabled
                repository.insertCategory(
                    it
                )
            }
        }

    }

    private suspend fun updateVideoLimiter(code: String, enabled: Boolean) {
        // Suspends the caller until the write on IO finishes. All limiters are read and the one
        // whose id equals the package is updated; if none matches, nothing is written.
        withContext(Dispatchers.IO) {
            val repository = ArtemisExt.getInstance(WeakReference(requireContext())).videoLimiterForegroundRepository
            val videoLimiters = repository.getAllVideoForegroundLimitersSync().associateBy { it.id }
            videoLimiters[code]?.let { limiter ->
                limiter.enabled = enabled
                repository.updateVideoLimiter(limiter)
            }
        }
    }

    private fun showVideoBottomSheet() {
        val bottomSheetFragment = VideoBottomSheetFragment()
        bottomSheetFragment.show(
            parentFragmentManager,
            "MyBottomSheetDialogFragment"
        )
    }

    /**
     * The change is stored only while the accessibility service is on. Otherwise the video bottom
     * sheet opens and nothing is written.
     */
    private suspend fun handleOptionToggle(option: Option, isChecked: Boolean) {
        if (MyAccessibilityService.isAccessibilitySettingsOn(requireContext())) {
            applyOptionToggle(option, isChecked)
        } else {
            showVideoBottomSheet()
        }
    }

    override fun onOptionToggled(option: Option, isChecked: Boolean) {
        // Runs in a new main-thread scope that no lifecycle owns. With notifications on, the
        // change is applied. With them off and the dialog never shown, it requests
        // POST_NOTIFICATIONS and does not apply this change. With them off but the dialog shown
        // before, it applies the change anyway.
        CoroutineScope(Dispatchers.Main).launch {
            val notificationDialogShown = SharedPreferencesUtil.getNotificationDialogShown(requireContext())
            if (areNotificationsEnabled(requireContext())) {
                handleOptionToggle(option, isChecked)
            } else {
                if (!notificationDialogShown) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    handleOptionToggle(option, isChecked)
                }
            }
        }
    }
    /**
     * Reports whether the user allows this app's notifications. The toggle path and
     * notificationPoller both use it as their gate.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
