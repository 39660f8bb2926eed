package phosphorus.appusage.stats

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import phosphorus.appusage.AppStart
import phosphorus.appusage.R
import phosphorus.appusage.storage.UsageDataTest

/** The statistics screen, as MainActivity opens it, on the phone of stubs/phone.csv. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class StatisticsScreenTest {
    @After
    fun reset() = UsageDataTest.resetAppDatabase()

    @Test
    fun showsTheAppsTheTotalAndTheGroupsAndTheControlsReloadIt() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val texts = { AppStart.shownTexts(root) }
        // News Reader is the last app the test waits for before it reads the screen.
        AppStart.settle { "News Reader" in texts() }
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Video Player", "40m", "Chat", "15m", "News Reader", "10m")))
        // The total is the text shown right after its label.
        assertEquals("1h 23m", shown[shown.indexOf(activity.getString(R.string.total_usage)) + 1])
        // Social is Chat, Photo Share and Forum together, 33m in all.
        assertTrue(shown.toString(), shown.containsAll(listOf("Social", "33m", "Chat, Photo Share, Forum")))

        // back a day: nothing was used yesterday
        root.findViewById<View>(R.id.date_back_button).performClick()
        AppStart.settle { root.findViewById<View>(R.id.no_record).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.no_record).visibility)
        assertEquals(LocalDate.now().minusDays(1).toString("EEE, d MMM"), root.findViewById<TextView>(R.id.selected_date).text.toString())

        // forward again, then the week that ends today
        root.findViewById<View>(R.id.forward_button).performClick()
        AppStart.settle { "Video Player" in texts() }
        assertEquals(activity.getString(R.string.today), root.findViewById<TextView>(R.id.selected_date).text.toString())
        root.findViewById<Spinner>(R.id.spinner).setSelection(1)
        AppStart.settle { root.findViewById<TextView>(R.id.selected_date).text.contains("–") && "Video Player" in texts() }
        val week = LocalDate.now().minusDays(6).toString("d MMM") + " – " + LocalDate.now().toString("d MMM")
        assertEquals(week, root.findViewById<TextView>(R.id.selected_date).text.toString())
        // The week's total equals today's, because only today has usage.
        assertTrue(texts().contains("1h 23m"))

        // a day back and the day again before the first load ends: the list follows the last
        val noRecord = { root.findViewById<View>(R.id.no_record).visibility }
        val refreshing = { root.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing }
        root.findViewById<Spinner>(R.id.spinner).setSelection(0)
        // Waits for the earlier load to end, so the next two clicks start loads that overlap each
        // other.
        AppStart.settle { !refreshing() }
        root.findViewById<View>(R.id.date_back_button).performClick()
        root.findViewById<View>(R.id.forward_button).performClick()
        AppStart.settle { !refreshing() }
        // If yesterday's empty result arrived last, no_record would be visible. GONE shows the
        // list follows the last click.
        assertEquals(View.GONE, noRecord())

        // a screen opened over a load, and back: the statistics load again
        root.findViewById<View>(R.id.date_back_button).performClick()
        // The detail screen opens while yesterday's load is still running.
        activity.startAppDetail(UsageStatsWrapper(0, "", "com.example.chat", 0, 0, 0))
        activity.supportFragmentManager.executePendingTransactions()
        AppStart.settle()
        activity.supportFragmentManager.popBackStack()
        // After going back, yesterday is loaded again and shows no record.
        AppStart.settle { noRecord() == View.VISIBLE }
        assertEquals(View.VISIBLE, noRecord())
    }
}
