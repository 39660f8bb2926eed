package phosphorus.appusage.settings

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.quadetra.boundrys.artemis.ArtemisService
import com.quadetra.boundrys.artemis.ArtemisServiceTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import phosphorus.appusage.AppStart
import phosphorus.appusage.AppStart.Companion.offMain
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.editcategory.EditCategoryActivity
import phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment
import phosphorus.appusage.limits.DurationPicker
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.UsageDataTest
import phosphorus.appusage.utils.PrefUtils

/** Settings, the PIN pad and the category editor, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SettingsScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter rather than a val, so each use asks AppDatabase.get again and never keeps a
     * database that reset() has closed.
     */
    private val dao get() = AppDatabase.get(context).appDao()

    /**
     * Database, Artemis log and purchases are cleared after each test, so one test's writes never
     * reach the next. Preferences are not cleared here.
     */
    @After
    fun reset() {
        UsageDataTest.resetAppDatabase()
        ArtemisServiceTest.resetArtemis()
        BillingClient.clearPurchases()
    }

    /**
     * Fails the test with a NullPointerException if the settings fragment is not in the container.
     */
    private fun MainActivity.settings(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * The pad is a child of the host fragment when one is given, and of the activity otherwise, as
     * at launch. Null means no pad is showing.
     */
    private fun pinPad(host: Fragment?, activity: MainActivity) =
        (host?.childFragmentManager ?: activity.supportFragmentManager).findFragmentByTag("PinFragment") as DialogFragment?

    private fun type(pad: DialogFragment, digits: String) =
        digits.forEach { pad.requireView().findViewById<View>(context.resources.getIdentifier("key_$it", "id", context.packageName)).performClick() }

    @Test
    fun thePinIsCreatedTwiceTypedAskedAtLaunchAndRemoved() {
        // Opening on the settings menu puts the settings fragment in R.id.container, which
        // settings() below reads.
        val activity = AppStart.launch("menu_settings").get()
        val root = activity.window.decorView
        root.findViewById<View>(R.id.toggle_pin).performClick()
        AppStart.settle()
        // The first click on the toggle opens the pad to create a PIN, with the settings fragment
        // as its host.
        var pad = pinPad(activity.settings(), activity)!!
        type(pad, "1234")
        // A second entry that differs from the first rejects the PIN. The toast says so and
        // nothing is stored.
        type(pad, "4321")
        assertEquals(context.getString(R.string.mismatchPin), ShadowToast.getTextOfLatestToast())
        assertNull(PrefUtils.getPin(context))
        // After a mismatch the pad starts over, so these two entries are again a first entry and
        // its confirmation.
        type(pad, "1234")
        type(pad, "1234")
        AppStart.settle()
        assertEquals("1234", PrefUtils.getPin(context))
        // Creating a PIN also turns on asking for it in digital detox and on limits.
        assertTrue(PrefUtils.askPinDigitox(context) && PrefUtils.askPinLimit(context))

        // asked for at launch: a wrong PIN says so, the right one opens the app
        val launched = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.settle()
        // At launch there is no host fragment, so the pad is looked up in the activity's own
        // fragment manager.
        pad = pinPad(null, launched)!!
        type(pad, "0000")
        assertEquals(context.getString(R.string.keyguard_password_wrong_pin_code), ShadowToast.getTextOfLatestToast())
        type(pad, "1234")
        AppStart.settle()
        // The right PIN dismisses the pad. A wrong one leaves it showing for another try.
        assertNull(pinPad(null, launched))

        // removing it asks for it first
        root.findViewById<View>(R.id.toggle_pin).performClick()
        AppStart.settle()
        // Turning the PIN off asks for the current PIN once, not twice.
        type(pinPad(activity.settings(), activity)!!, "1234")
        AppStart.settle()
        assertNull(PrefUtils.getPin(context))
        assertFalse(PrefUtils.askPinDigitox(context))
    }

    @Test
    fun withAskPinOnLimitsTheLimitPickerOpensOnlyAfterTheRightPin() {
        PrefUtils.setPin(context, "1234")
        PrefUtils.setAskPinLimit(context, true)
        val activity = AppStart.launch("app:com.example.video").get()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // A lambda, because the picker exists only after the right PIN, so it has to be looked up
        // again each time.
        val picker = { detail.childFragmentManager.findFragmentByTag(DurationPicker::class.java.name) }
        activity.window.decorView.findViewById<View>(R.id.set_limit).performClick()
        AppStart.settle()
        val pad = pinPad(detail, activity)!!
        type(pad, "0000")
        AppStart.settle()
        // After a wrong PIN the same pad stays open, so the next entry below goes to it.
        assertNull(picker())
        type(pad, "1234")
        AppStart.settle()
        assertNotNull(picker())
    }

    @Test
    fun settingsRowsDoTheirJobs() {
        // Without this grant the notification toggle could not post on Android 13 and later.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(context.getSystemService(AppWidgetManager::class.java)).setRequestPinAppWidgetSupported(true)
        val activity = AppStart.launch("menu_settings").get()
        val root = activity.window.decorView

        // the accessibility switch opens the system settings and logs the switch
        root.findViewById<View>(R.id.enable_as_toggle).performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The log is written off the main thread, so the test waits for the count rather than
        // reading it at once.
        AppStart.settle { runBlocking { ArtemisService.getInstance(context).logCount() } == 1 }
        assertEquals(1, runBlocking { ArtemisService.getInstance(context).logCount() })

        // the stats notification shows today's total
        root.findViewById<View>(R.id.notification_service_toggle).performClick()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Posting the notification also happens later, so both checks wait on the shadow's list.
        AppStart.settle { notifications.allNotifications.isNotEmpty() }
        assertTrue(notifications.allNotifications.isNotEmpty())
        root.findViewById<View>(R.id.notification_service_toggle).performClick()
        AppStart.settle { notifications.allNotifications.isEmpty() }
        assertTrue(notifications.allNotifications.isEmpty())

        root.findViewById<View>(R.id.edit_categories).performClick()
        // Editing categories starts its own activity rather than a fragment, so only the started
        // intent can be checked.
        assertEquals(EditCategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.third_party).performClick()
        AppStart.settle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("third_party"))

        // premium: the store's billing isn't there, so nothing is bought and the ads stay
        root.findViewById<View>(R.id.remove_ads).performClick()
        AppStart.settle()
        val billing = (activity.settings() as SettingsFragment).billingViewModel
        // Compared with false, not null: the premium state must be decided as not bought, not left
        // unknown.
        assertEquals(false, billing.premium.value)

        root.findViewById<View>(R.id.widget_button).performClick()
        root.findViewById<View>(R.id.theme_dark).performClick()
        AppStart.settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefUtils.getDayNightMode(context))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Set back by hand, because reset() does not clear preferences and the next test would
        // start in dark mode.
        PrefUtils.setDayNightMode(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun categoriesAreEditedAndTheStatisticsGroupThem() {
        AppStart.loadPhone()
        val activity = Robolectric.buildActivity(EditCategoryActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // The pager turns visible only once the phone's apps are loaded.
        AppStart.settle { pager.visibility == View.VISIBLE }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Categories whose names start with FEATURE_ get no tab.
        assertEquals(AppCategory.values().count { !it.name.startsWith("FEATURE_") }, tabs.tabCount)
        // Tab positions follow enum order. This holds only while no FEATURE_ entry comes before
        // SOCIAL.
        assertEquals(AppCategory.SOCIAL.getName(context), tabs.getTabAt(AppCategory.SOCIAL.ordinal)!!.text)

        // the social tab lists its apps; tapping one moves it to another category
        pager.setCurrentItem(AppCategory.SOCIAL.ordinal, false)
        AppStart.settle()
        // Child 0 of a ViewPager2 is its inner RecyclerView, and each page is one of its items.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(AppCategory.SOCIAL.ordinal)!!.itemView
        val apps = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, apps.adapter!!.itemCount)
        apps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.settle()
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<AppCategoryListDialogFragment>().single()
        val choices = chooser.requireView().findViewById<RecyclerView>(R.id.list)
        // every category but the app's own, and no blocker card
        assertEquals(AppCategory.values().count { !it.isFeature } - 1, choices.adapter!!.itemCount)
        // The chooser is searched by label rather than enum position, since the app's own category
        // is left out and shifts the positions.
        val games = (0 until choices.adapter!!.itemCount).first {
            choices.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.text).text == AppCategory.GAME.getName(context)
        }
        choices.findViewHolderForAdapterPosition(games)!!.itemView.performClick()
        // The new category is written in the background, so the test waits until a row exists.
        // There is exactly one row, for the moved app.
        AppStart.settle { offMain { dao.allPackageCategoriesSync }.isNotEmpty() }
        assertEquals(AppCategory.GAME.id, offMain { dao.allPackageCategoriesSync }.single().categoryId)

        // the editor renames the category and assigns apps in bulk; unchecked apps stay unchecked
        activity.findViewById<View>(R.id.edit_app_list).performClick()
        AppStart.settle()
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<CategoryEditorDialogFragment>().single()
        val editorView = editor.requireView()
        // The list's adapter is set only after the apps are loaded.
        AppStart.settle { editorView.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        editorView.findViewById<EditText>(R.id.cat_title).setText("Friends")
        val list = editorView.findViewById<RecyclerView>(R.id.recycler_view)
        // Maps each label to its checked state. toMap keeps adapter order, so keys.indexOf below
        // gives an adapter position.
        val checked = { (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.CheckedTextView>(R.id.title)).let { v -> v.text.toString() to v.isChecked } }.toMap() }
        val rows = checked()
        // Each click toggles a row. Video Player and News Reader become checked, and Forum,
        // already in Social, becomes unchecked.
        list.findViewHolderForAdapterPosition(rows.keys.indexOf("Video Player"))!!.itemView.findViewById<View>(R.id.title).performClick()
        list.findViewHolderForAdapterPosition(rows.keys.indexOf("News Reader"))!!.itemView.findViewById<View>(R.id.title).performClick()
        list.findViewHolderForAdapterPosition(rows.keys.indexOf("Forum"))!!.itemView.findViewById<View>(R.id.title).performClick()
        // Rebinding makes checked() read the state the adapter holds, not just what the clicked
        // views show.
        list.adapter!!.notifyDataSetChanged()
        AppStart.settle()
        assertEquals(false, checked()["Forum"])
        assertEquals(true, checked()["Video Player"])
        editorView.findViewById<View>(R.id.button_done).performClick()
        AppStart.settle { offMain { dao.allPackageCategoriesSync }.any { it.packageName == "com.example.video" } }
        assertEquals("Friends", AppCategory.SOCIAL.getName(context))
        val saved = offMain { dao.allPackageCategoriesSync }.associate { it.packageName to it.categoryId }
        assertEquals(AppCategory.SOCIAL.id, saved["com.example.video"])
        // An app unchecked in the editor is saved with NONE rather than having its row deleted.
        assertEquals(AppCategory.NONE.id, saved["com.example.forum"])

        // the statistics screen groups by the saved categories
        AppCategory.SOCIAL.resetName(context)
        val statistics = AppStart.launch().get().window.decorView
        AppStart.settle { "Social" in AppStart.shownTexts(statistics) }
        // Chat moved to games and Forum was unchecked, so Social now holds Video Player, Photo
        // Share and News Reader.
        assertTrue(AppStart.shownTexts(statistics).contains("Video Player, Photo Share, News Reader"))
    }
}
