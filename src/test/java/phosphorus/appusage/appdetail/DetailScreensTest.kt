package phosphorus.appusage.appdetail

import android.Manifest
import android.view.View
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phosphorus.appusage.AppStart
import phosphorus.appusage.AppStart.Companion.offMain
import phosphorus.appusage.R
import phosphorus.appusage.editcategory.EditCategoryActivity
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment
import phosphorus.appusage.groupdetail.GroupDetailFragment
import phosphorus.appusage.limits.DurationPicker
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.UsageDataTest
import phosphorus.appusage.storage.Whitelist

/** The app and group detail screens, opened from the statistics screen on the phone of stubs/phone.csv. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class DetailScreensTest {
    /**
     * A getter, so every access asks AppDatabase.get anew rather than keeping an instance from
     * before a reset.
     */
    private val dao get() = AppDatabase.get(ApplicationProvider.getApplicationContext()).appDao()

    @After
    fun reset() = UsageDataTest.resetAppDatabase()

    private fun MainActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

    /** Opens the limit picker from [row], picks the time and starts blocking. */
    private fun setLimit(activity: MainActivity, row: View, hours: Int, minutes: Int) {
        row.performClick()
        AppStart.settle()
        // The picker is found by its class name as tag among the current screen's child fragments.
        val picker = activity.screen().childFragmentManager.findFragmentByTag(DurationPicker::class.java.name) as DurationPicker
        val view = picker.requireView()
        view.findViewById<NumberPicker>(R.id.hour).value = hours
        view.findViewById<NumberPicker>(R.id.min).value = minutes
        view.findViewById<View>(R.id.round_include).performClick()
    }

    @Test
    fun appDetailShowsTheAppAndSavesItsLimitWhitelistAndCategory() {
        val activity = AppStart.launch("app:com.example.video").get()
        val root = activity.window.decorView
        val texts = { AppStart.shownTexts(root) }
        // Waits until the usage from stubs/phone.csv has loaded; 40m is that app's time on the
        // phone.
        AppStart.settle { "40m 0s" in texts() }
        assertTrue(texts().containsAll(listOf("Video Player", "40m 0s", activity.getString(R.string.launches))))
        // READ_PHONE_STATE is not granted here, so the hint shows and network usage stays hidden.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.permission_hint).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.download_container).visibility)

        // no usage yesterday: the no-record view
        root.findViewById<View>(R.id.date_back_button).performClick()
        AppStart.settle { root.findViewById<View>(R.id.no_record).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.no_record).visibility)
        root.findViewById<View>(R.id.forward_button).performClick()
        AppStart.settle { root.findViewById<View>(R.id.content).visibility == View.VISIBLE }

        setLimit(activity, root.findViewById(R.id.set_limit), 1, 30)
        // Room refuses synchronous calls on the main thread, hence offMain around every dao read.
        AppStart.settle { offMain { dao.getAppLimitSync("com.example.video") } != null }
        val limit = offMain { dao.getAppLimitSync("com.example.video") }!!
        // 1 h 30 m = 90 * 60,000 = 5,400,000 ms.
        assertEquals(90 * 60_000L, limit.limitInMillisecond)
        assertTrue(limit.isEnabled)
        AppStart.settle { root.findViewById<View>(R.id.update_limit).visibility == View.VISIBLE }
        assertEquals("1h 30m", root.findViewById<TextView>(R.id.value).text.toString())

        root.findViewById<View>(R.id.white_list_switch).performClick()
        AppStart.settle { offMain { dao.allWhitelistSync }.isNotEmpty() }
        assertEquals(listOf("com.example.video"), offMain { dao.allWhitelistSync }.map { it.packageName })

        // The spinner's positions follow AppCategory's declaration order.
        root.findViewById<Spinner>(R.id.category_spinner).setSelection(AppCategory.GAME.ordinal)
        AppStart.settle { offMain { dao.allPackageCategoriesSync }.isNotEmpty() }
        assertEquals(AppCategory.GAME.id, offMain { dao.allPackageCategoriesSync }.single { it.packageName == "com.example.video" }.categoryId)

        // an updated limit can be removed
        root.findViewById<View>(R.id.update_limit).performClick()
        AppStart.settle()
        val picker = activity.screen().childFragmentManager.findFragmentByTag(DurationPicker::class.java.name) as DurationPicker
        // Remove deletes the stored limit rather than disabling it.
        picker.requireView().findViewById<View>(R.id.btn_remove).performClick()
        AppStart.settle { offMain { dao.getAppLimitSync("com.example.video") } == null }
        assertNull(offMain { dao.getAppLimitSync("com.example.video") })
    }

    @Test
    fun appDetailShowsNetworkUsageOnceThePhoneStateMayBeRead() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val root = AppStart.launch("app:com.example.chat").get().window.decorView
        AppStart.settle { root.findViewById<View>(R.id.download_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.permission_hint).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.upload_container).visibility)
        assertTrue(root.findViewById<TextView>(R.id.download_total).text.isNotEmpty())
    }

    @Test
    fun groupDetailShowsTheCategorysAppsWithTheirShareAndItsActions() {
        // The whitelist entry must exist before launch so the group screen loads with it.
        offMain { AppDatabase.get(ApplicationProvider.getApplicationContext()).appDao().insertWhitelist(Whitelist("com.example.chat")) }
        val activity = AppStart.launch("group:SOCIAL").get()
        val root = activity.window.decorView
        val texts = { AppStart.shownTexts(root) }
        AppStart.settle { "Forum" in texts() }
        val shown = texts()
        // the whitelisted chat app is listed, outside the total, and the shares stay within 100%
        assertTrue(shown.toString(), shown.containsAll(listOf("Social", "18m 0s", "Chat", "Photo Share", "Forum")))
        // 45 + 36 + 18 = 99, so rounding keeps the shares within 100%.
        assertTrue(shown.toString(), shown.containsAll(listOf("45%", "36%", "18%")))
        assertTrue(activity.screen() is GroupDetailFragment)

        setLimit(activity, root.findViewById(R.id.set_limit), 2, 0)
        AppStart.settle { offMain { dao.getAppLimitSync("SOCIAL") } != null }
        val limit = offMain { dao.getAppLimitSync("SOCIAL") }!!
        // 2 h = 7,200,000 ms, stored under the category name with isCategory set.
        assertEquals(2 * 3_600_000L, limit.limitInMillisecond)
        assertTrue(limit.isCategory)
        // Closes the picker so that only the editor remains for the lookups below.
        activity.screen().childFragmentManager.fragments.filterIsInstance<DurationPicker>().forEach { it.dismissAllowingStateLoss() }

        root.findViewById<View>(R.id.edit_app_list).performClick()
        AppStart.settle()
        val editors = { activity.screen().childFragmentManager.fragments.filterIsInstance<CategoryEditorDialogFragment>() }
        // The disk executor is taken now, while the editor still exists, so a later load can be
        // held on it.
        val disk = editors().single().appExecutors.diskIO()
        val editor = editors().single().requireView()
        // the editor moves Forum out, and the screen shows the new shares
        val list = editor.findViewById<RecyclerView>(R.id.recycler_view)
        AppStart.settle { list.adapter != null }
        // findViewHolderForAdapterPosition needs every row laid out, which the 2000dp-tall screen
        // of @Config allows.
        val forum = (0 until list.adapter!!.itemCount).single { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text == "Forum" }
        list.findViewHolderForAdapterPosition(forum)!!.itemView.findViewById<View>(R.id.title).performClick()
        editor.findViewById<View>(R.id.button_done).performClick()
        AppStart.settle { "Forum" !in texts() }
        // With Forum gone the group's total drops to 12m, split 56% and 44%.
        assertTrue(texts().toString(), texts().containsAll(listOf("12m 0s", "Chat", "Photo Share", "56%", "44%")))
        // the editor closed before its apps load
        val loads = java.util.concurrent.CountDownLatch(1)
        // Blocks the disk executor so the editor's app load cannot finish until after it is
        // dismissed.
        disk.execute { loads.await() }
        // Finishing a load for a dismissed editor must throw on no thread.
        assertEquals(emptyList<Throwable>(), AppStart.uncaught {
            root.findViewById<View>(R.id.edit_app_list).performClick()
            AppStart.settle()
            editors().single().dismiss()
            AppStart.settle()
            loads.countDown()
            AppStart.settle()
        })
        root.findViewById<View>(R.id.edit_categories).performClick()
        // Edit categories starts EditCategoryActivity and leaves this activity open.
        assertEquals(EditCategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
    }
}
