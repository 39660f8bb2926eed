package phosphorus.appusage

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phosphorus.appusage.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Resets the app database after each test so limits and whitelists don't carry into the next.
     */
    @After
    fun reset() = phosphorus.appusage.storage.UsageDataTest.resetAppDatabase()

    @Test
    fun startShowsMainActivity() {
        val activity = AppStart.launch().get()
        assertTrue(activity is MainActivity)
        assertTrue(AppStart.shownTexts(activity.window.decorView).contains(activity.getString(R.string.menu_statistics)))
    }

    @Test
    fun screenPropertyOpensTheNamedMenuItem() {
        // "menu_web" reaches MainActivity as R.id.menu_web through FRAGMENT_ID and selects that
        // bottom navigation item.
        val activity = AppStart.launch("menu_web").get()
        assertEquals(R.id.menu_web, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }
}
