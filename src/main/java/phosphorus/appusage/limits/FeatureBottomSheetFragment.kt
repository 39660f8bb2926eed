/*
 * Shows a bottom sheet that sets up one of two blocking features, chosen by the "type" argument:
 * the short-video limiter for AppCategory.FEATURE_LIMIT_SHORTS, and the topic limiter for every
 * other value, including a missing one. onCreateView inflates the shared layout, registers the
 * notification permission launcher and creates Features. onViewCreated then calls one of the two
 * build methods, which relabel the shared views and wire the Set and Remove buttons. Stored state
 * lives in the ArtemisExt repositories: topics flow from the repository into the multi-select
 * dialog, are written back by key, and Set or Remove then rewrite their enabled flags. When
 * notifications are off, a permission request, a settings dialog and a 500 ms poll on the
 * main-thread handler bring the user back to MainActivity once notifications are on.
 */
package phosphorus.appusage.limits

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil
import kotlinx.coroutines.launch
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.databinding.FeatureBottomSheetLayoutBinding
import phosphorus.appusage.databinding.TermsAndPolicyDialogBinding
import phosphorus.appusage.main.ForegroundNotificationService
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.utils.CategoryToBlockItem
import phosphorus.appusage.utils.MultiSelectAdapter
import phosphorus.appusage.utils.MyAccessibilityService
import timber.log.Timber
import java.lang.ref.WeakReference

class FeatureBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView by registerPermissionLauncher, which runs before onViewCreated
     * wires any button that can launch it; the Set button and both poll runnables use it.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var bindingMain: FeatureBottomSheetLayoutBinding
    /**
     * Assigned by whichever build method runs; the topic sheet hides it, and the video sheet fills
     * it with limiter names.
     */
    private lateinit var spinner: Spinner
    /**
     * The RelativeLayout with id first; tapping it opens the system overlay-permission screen.
     */
    private lateinit var displayOver: RelativeLayout

    /**
     * Null when context was null in onCreateView; every use goes through ?. so its steps are then
     * skipped.
     */
    private var features: Features? = null
    /**
     * Main-looper handler shared by both poll runnables, so removeCallbacksAndMessages(null) on it
     * cancels whichever poll is pending, not only the caller's own.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Rebuilt on each populateDialogList call from the stored topics, in repository order.
     */
    private lateinit var items: MutableList<CategoryToBlockItem>

    private var selectedCategories: List<CategoryToBlockItem> = mutableListOf()

    /**
     * One adapter for the fragment's lifetime, handed to each new dialog's RecyclerView; setItems
     * replaces its rows, and its selection state is what the close button reads.
     */
    private var adapter = MultiSelectAdapter(emptyList())

    /** The stored topics in the dialog's order; the dialog shows their translated titles. */
    private var shownCategories: List<CategoryToBlock> = emptyList()


    /**
     * Maps a stored topic key to its translated sub-header for the dialog; any key other than the
     * two listed, or a detached fragment, gives an empty string.
     */
    private fun getCategoryDescription(category: String): String {
        val ctx = context ?: return ""
        return when (category) {
            "Adult Content" -> ctx.getString(R.string.pornography_adult_themes_thirst_traps)
            "Politics" -> ctx.getString(R.string.contentious_current_topics_misinformation_harmful_news)
            else -> ""
        }
    }


    /**
     * Same mapping for the dialog's row titles, e.g. "Politics" becomes R.string.politics; an
     * unknown key shows as an empty title.
     */
    private fun getCategoryTitle(category: String): String {
        val ctx = context ?: return ""
        return when (category) {
            "Adult Content" -> ctx.getString(R.string.adult_content)
            "Politics" -> ctx.getString(R.string.politics)
            else -> ""
        }
    }


    private val accessibilitySettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAccessibilityResult(result)
    }

    /**
     * The result code is ignored: coming back from accessibility settings only re-reads the state
     * into the buttons, and nothing happens once the view is gone.
     */
    private fun onAccessibilityResult(result: ActivityResult) {
        view?.let {
            features?.buttonState(it)
        }
    }


    private val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onOverlayResult(result)
    }
    /**
     * Likewise ignores the result and has Features re-check the overlay permission against the
     * current view.
     */
    private fun onOverlayResult(result: ActivityResult) {
        view?.let {
            features?.keywordLimiterPermission(it)
        }
    }


    /**
     * Re-checks every 500 ms whether the accessibility service is on; once it is, it stops
     * polling, turns limit reminders on, brings MainActivity back and starts the foreground
     * service.
     */
    private val accessibilityPollRunnable = object : Runnable {
        override fun run() {
            // A detached fragment has no context, so the poll ends here instead of reposting
            // forever.
            val ctx = context ?: run {
                handler.removeCallbacksAndMessages(null); return
            }
            if (MyAccessibilityService.isAccessibilitySettingsOn(ctx)) {
                handler.removeCallbacksAndMessages(null)
                SharedPreferencesUtil.setLimitRemindersEnabled(ctx,true)
                // brought the app to view
                val broughtToForeground =
                    Intent(ctx, MainActivity::class.java).apply {
                        putExtra("FEATURE_ROUTER", "VIDEO_LIMITER")
                        // REORDER_TO_FRONT brings an existing MainActivity in the task to the
                        // front instead of stacking a new one.
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                startActivity(broughtToForeground)
                startNotificationService("ACTION_START_SERVICE")
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Reposting this same object keeps a single pending check, 500 ms after the
                // previous one.
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Reads the app-level notification switch, which the user can turn off in system settings.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Same flow as the accessibility poll but waits for the notification switch;
     * showNotificationDialog starts it after sending the user to the app's notification settings.
     */
    private val notificationPollRunnable = object : Runnable {
        override fun run() {
            val ctx = context ?: run {
                handler.removeCallbacksAndMessages(null); return
            }
            if (areNotificationsEnabled(ctx)) {
                handler.removeCallbacksAndMessages(null)
                SharedPreferencesUtil.setLimitRemindersEnabled(ctx, true)
                // brought the app to view
                val broughtToForeground =
                    Intent(ctx, MainActivity::class.java).apply {
                        putExtra("FEATURE_ROUTER", "VIDEO_LIMITER")
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                startActivity(broughtToForeground)
                startNotificationService("ACTION_START_SERVICE")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Wires the shared Set and Remove buttons and the overlay row; buildVideoLimiter calls this
     * and then replaces the Set and Remove listeners, so only the topic sheet keeps the ones set
     * here.
     */
    private fun bindButtons(view: View) {
        features?.enableBtnRemove(view)

        view.findViewById<MaterialButton>(R.id.btn_set)?.setOnClickListener {
           // Becomes true once onPermissionResult records a denial, so from then on this button no
           // longer launches the system prompt.
           val notificationDialogShown = SharedPreferencesUtil.getNotificationDialogShown(requireContext())

            // Three cases: notifications on, so topics are enabled; off and no denial recorded, so
            // only the permission is requested and topics stay as they are; off after a denial, so
            // topics are enabled anyway and the event is logged.
            if (areNotificationsEnabled(view.context)) {
                reloadCategories()

            } else if (!notificationDialogShown) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                reloadCategories()
                logKeywordEnable(requireContext())
            }
        }
        view.findViewById<MaterialButton>(R.id.btn_remove)?.setOnClickListener { disableCategories() }

        displayOver.setOnClickListener {
            // The package: URI opens this app's own entry on the overlay settings screen; the
            // result returns through onOverlayResult.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${view.context.packageName}")
            )
            overlayPermissionLauncher.launch(intent)
        }
    }

    /**
     * registerForActivityResult must run before the fragment is started, which is why onCreateView
     * calls this.
     */
    private fun registerPermissionLauncher() {
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission())
            { isGranted ->
                onPermissionResult(isGranted)
            }
    }

    /**
     * A grant needs no action here; on a denial the flag is stored so the Set button stops
     * re-asking, and the settings dialog is shown instead.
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
     * Starts ForegroundNotificationService with the given action and returns the intent used;
     * startForegroundService requires the service to call startForeground shortly after it starts.
     */
    private fun startNotificationService(action:String): Intent {
        val serviceIntent = Intent(requireContext(),ForegroundNotificationService::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.action = action
        }

        requireContext().startForegroundService(serviceIntent)
        return serviceIntent
    }

    /**
     * LinkMovementMethod makes any link spans in the text clickable; the text is stored as a
     * spannable buffer.
     */
    private fun applyLinkText(tv: TextView) {
        tv.movementMethod = LinkMovementMethod.getInstance()

                          tv.setText("This allows Digitox to continuously block websites in the background.", TextView.BufferType.SPANNABLE)

    }


    private fun showMultiSelectDialog(view: View) {
        // The second setLayout overrides the first, so the dialog ends up at 90% of the screen
        // width, e.g. 1080 px gives 972 px.
        val dialog = Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_multi_select)
            window?.apply {
                setBackgroundDrawableResource(R.drawable.round_btn_gray_background_dialog)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setLayout(
                    (resources.displayMetrics.widthPixels * 0.9).toInt(),  // 90% screen width
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Runs as a coroutine, so the rows and shownCategories arrive after the repository read,
        // possibly after show() below.
        populateDialogList(dialog)
        dialog.findViewById<Button>(R.id.btn_close).apply {
            setBackgroundResource(R.drawable.bg_confirmation_button)
            setOnClickListener {
                // The rows come back in the order populateDialogList added them, which is the
                // order of shownCategories.
                val selectedItems = adapter.getSelectedItems()
                val textView = view.findViewById<TextView>(R.id.textViewNumberPicker)
                val anySelected = selectedItems.any { it.isSelected }
                if (anySelected) {
                    // join categories labels if any choosen by user
                    textView?.text = selectedItems.filter { it.isSelected }.joinToString(", ") { it.name }
                }else textView?.text = getString(R.string.tap_to_select_categories)

                // Written back under the stored keys, not the translated titles the dialog shows.
                val categoriesToBlock = selectedItems.mapIndexed { i, it -> shownCategories[i].copy(selected = it.isSelected) }
                // Example: stored [Adult Content, Politics] with only the second row ticked writes
                // Adult Content with selected=false and Politics with selected=true; copy keeps
                // their other fields.
                updateCategories(categoriesToBlock)

                // Remove stays enabled only while at least one topic is ticked.
                if(anySelected) features?.enableBtnRemove(view)
                else features?.disableBtnRemove(view)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Done sends the user to the app's notification settings and starts the poll; Not now asks for
     * confirmation once before closing.
     */
    private fun showNotificationDialog() {
        val dialogBinding = TermsAndPolicyDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)

        // Set transparent background
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Set message
        dialogBinding.title.text = "Notification Permission"
        applyLinkText(dialogBinding.tvDescription)
        // Handle Done button click
        dialogBinding.btnDone.setOnClickListener {
            // These strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE, so the intent opens this app's own notification page.
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
            }
            startActivity(intent)
            // Starts the notification poll right away, on the calling thread. Each later check is
            // reposted every 500 ms until notifications are on or the fragment detaches.
            notificationPollRunnable.run()
            dialog.dismiss()
        }

        // Handle Not Now button click
        dialogBinding.notNow.setOnClickListener {
            // Two-step close: the first tap swaps in the are-you-sure title and a warning; the
            // second tap sees that title and dismisses.
            val title = dialogBinding.title.text
            if(title == getString(R.string.are_you_sure_title))dialog.dismiss()
            else {
                dialogBinding.title.text = getString(R.string.are_you_sure_title)
                dialogBinding.tvDescription.text = "If you do not grant this, you may experience interruptions :("
            }
        }

        dialog.show()
    }


    /**
     * Writes each category through the repository, one after another in list order, in a coroutine
     * tied to the fragment's lifecycle that is cancelled when the fragment is destroyed.
     */
    private fun updateCategories(categoriesToBlock: List<CategoryToBlock>) = lifecycleScope.launch {
        // ArtemisExt is reached through a weak reference to the fragment's context.
        val artemis: ArtemisExt = ArtemisExt.getInstance(WeakReference(context))
        val repository = artemis.categoryToBlockRepository
        categoriesToBlock.forEach { category -> repository.updateCategory(category) }
    }

    private fun onMultiSelectClick(view: View, button: View) {
        showMultiSelectDialog(view)
    }


    /**
     * Rewrites every stored category, keeping category, selected and subHeader, and turns on the
     * selected ones.
     */
    private fun reloadCategories() = lifecycleScope.launch {
        val artemis: ArtemisExt = ArtemisExt.getInstance(WeakReference(context))
        val repository = artemis.categoryToBlockRepository
        // Starts from the stored selection, not from the dialog's current rows.
        val categoryToBlockList = repository.getAllCategoriesSync()
        // Example: a stored Politics row with selected=true is written back enabled, and an
        // unselected row is written back disabled.
        val activeCategories = categoryToBlockList.map { CategoryToBlock(it.category, it.selected, it.subHeader, it.selected) }
        // updateCategories starts its own coroutine, so this one returns before the writes finish.
        updateCategories(activeCategories)
    }

    /** Turns every stored topic off, the counterpart of reloadCategories. */
    private fun disableCategories() = lifecycleScope.launch {
        val repository = ArtemisExt.getInstance(WeakReference(context)).categoryToBlockRepository
        // copy keeps each topic's selection, so the user's picks survive Remove, and a later Set
        // re-enables the same topics.
        updateCategories(repository.getAllCategoriesSync().map { it.copy(enabled = false) })
    }

    /**
     * Fills the picker label from storage when the sheet opens: the stored keys joined with ", ",
     * e.g. "Adult Content, Politics", or the prompt when none is selected.
     */
    private fun updateSelectedCountLabel(view:View)=lifecycleScope.launch{
        val artemis: ArtemisExt = ArtemisExt.getInstance(WeakReference(context))
        val repository = artemis.categoryToBlockRepository
        val chosenCategories = repository.getAllCategoriesSync()
        val textView = view.findViewById<TextView>(R.id.textViewNumberPicker)
        val anySelected = chosenCategories.any { it.selected }

        if(anySelected) {
            textView?.text = chosenCategories.filter{ it.selected }.joinToString(", "){it.category}
        }else textView?.text = context?.getString(R.string.tap_to_select_categories)
    }

    /**
     * Loads the stored topics into the dialog and keeps them in shownCategories, so the close
     * button can map rows back to keys by index.
     */
    private fun populateDialogList(dialog:Dialog)=lifecycleScope.launch {
        val artemis: ArtemisExt = ArtemisExt.getInstance(WeakReference(context))
        val repository = artemis.categoryToBlockRepository
        val chosenCategories = repository.getAllCategoriesSync()
        shownCategories = chosenCategories

        items = mutableListOf<CategoryToBlockItem>()
        chosenCategories.forEach { ct -> items.add(CategoryToBlockItem(
            name = getCategoryTitle(ct.category),
            subHeader = getCategoryDescription(ct.category),
            isSelected = ct.selected)) }
       val dialogList = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // requireContext throws if the fragment has detached before the repository read returns.
        dialogList.layoutManager = LinearLayoutManager(requireContext())
        dialogList.adapter = adapter

        adapter.setItems(items)
    }


    /**
     * Configures the shared bottom-sheet layout for the keyword limiter, the sheet of every type
     * but the Shorts card. Features is null when context was null in onCreateView, and then its
     * steps are skipped.
     */
    fun buildKeywordLimiter(view: View,type: String) {
        spinner = view.findViewById(R.id.spinner)

        // The topic sheet has no spinner or duration row; those views belong to the video limiter.
        spinner.visibility = View.GONE
        features?.resetAllButtons(view)

        view.findViewById<TextView>(R.id.feature_sub_header).apply { text = getString(R.string.digitox_will_stop_you_when_you_look_at_too_much_unpleasant_content_make_sure_you_enable) }
        val durationContainer: View = view.findViewById(R.id.duration_container)
        view.findViewById<TextView>(R.id.title3).apply {text = this@FeatureBottomSheetFragment.context?.getString(R.string.category_to_block)}
        durationContainer.visibility = View.GONE

        view.findViewById<TextView>(R.id.title).apply{ text = this@FeatureBottomSheetFragment.context?.getString(R.string.block_topics_seen)}
        view.findViewById<TextView>(R.id.title2).apply {visibility = View.GONE}

        // Filled asynchronously from storage; closing the dialog later overwrites it with
        // translated titles.
        updateSelectedCountLabel(view)

        features?.subscribeCategoriesToBlock(lifecycleScope,view)

        val selectCategoryBtn = view.findViewById<TextView>(R.id.textViewNumberPicker).apply{
            setBackgroundResource(R.drawable.bg_confirmation_button)
        }

        bindButtons(view)

        // Checks the overlay permission once at build time; onOverlayResult repeats the check on
        // return from settings.
        features?.keywordLimiterPermission(view)
        selectCategoryBtn.setOnClickListener {  onMultiSelectClick(view,it) }
    }


    /**
     * Configures the shared sheet for the short-video limiters: a spinner over them with the
     * selected one's figures; Set turns it on and Remove turns it off.
     */
    private fun buildVideoLimiter(view: View) {
        spinner = view.findViewById(R.id.spinner)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.video_limiter)
        view.findViewById<TextView>(R.id.title3).text = getString(R.string.limit)
        // Spinner rows are the names of the limiters built for the current time; the listener set
        // next reacts to the chosen row.
        spinner.adapter = ArrayAdapter(view.context, R.layout.spinner_item, Utility.buildVideoLimits(System.currentTimeMillis()).map { DropdownItem(it.name) })
        features?.setupSpinnerListener(spinner, view)
        features?.subscribeVideoLimiter(lifecycleScope, view)
        // Must stay before the two listeners below, which replace the ones bindButtons sets on the
        // same buttons.
        bindButtons(view)
        // Analytics is logged on every Set tap, before the write finishes.
        view.findViewById<View>(R.id.btn_set).setOnClickListener { enableVideoLimiter(true); logVideoLimiterEnable(it.context) }
        view.findViewById<View>(R.id.btn_remove).setOnClickListener { enableVideoLimiter(false) }
    }

    /** Turns the selected limiter on or off in the video_limiter table, which the accessibility service reads. */
    private fun enableVideoLimiter(enabled: Boolean) = lifecycleScope.launch {
        // Without Features there is no selected limiter, so nothing is written.
        val features = features ?: return@launch
        // The last toggled copy takes precedence over the repository's selection, and storing it
        // back means the next tap starts from the updated enabled flag.
        val limiter = (features.currentlySelectedItem ?: features.getSelectedLimiter()).copy(enabled = enabled)
        features.currentlySelectedItem = limiter
        ArtemisExt.getInstance(WeakReference(context)).videoLimiterRepository.updateVideoLimiters(listOf(limiter))
    }

    /**
     * Logs one ENABLE_KEYWORD_LIMITER event whose only parameter is the string "true".
     */
    fun logKeywordEnable(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val bundle = Bundle().apply {
            putString("ENABLE_KEYWORD_LIMITER_VALUE", "true")
        }
        firebaseAnalytics.logEvent("ENABLE_KEYWORD_LIMITER", bundle)
    }

    /**
     * Logs one ENABLE_VIDEO_LIMITER event whose only parameter is the string "true".
     */
    fun logVideoLimiterEnable(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val bundle = Bundle().apply {
            putString("ENABLE_VIDEO_LIMITER_VALUE", "true")
        }
        firebaseAnalytics.logEvent("ENABLE_VIDEO_LIMITER", bundle)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String? = null): FeatureBottomSheetFragment {
            // The type travels in arguments, so it survives the fragment being recreated; a null
            // type is stored as null and later selects the topic sheet.
            val fragment = FeatureBottomSheetFragment()

            val bundle = Bundle().apply {
                putString("type", type)
            }

            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = arguments?.getString("type")

        Timber.d(type)
        val view: View = inflater.inflate(R.layout.feature_bottom_sheet_layout, container, false)

        // Registered here, before the fragment starts and before onViewCreated wires the buttons
        // that launch it.
        registerPermissionLauncher()

        displayOver = view.findViewById<RelativeLayout>(R.id.first)
        // The overlay row's description is hidden on both sheets.
        displayOver.findViewById<TextView>(R.id.description).visibility = View.GONE

        // Features gets this same inflated view; without a context it stays null.
        features = context?.let { Features(it, view) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getString("type") ?: ""
        // An exact match on the enum name picks the video sheet; anything else, including "" for a
        // missing type, builds the topic limiter.
        if (type == AppCategory.FEATURE_LIMIT_SHORTS.name) buildVideoLimiter(view) else buildKeywordLimiter(view, type)
    }
}
