package phosphorus.appusage

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneralUtilityTest {
    @Test
    fun awaitValueReturnsTheValueAndDetaches() {
        val data = MutableLiveData("ready")
        assertEquals("ready", runBlocking { data.awaitValue() })
        // awaitValue removes its observer once it has a value.
        assertFalse(data.hasObservers())
    }

    enum class Range { DAY, WEEK }

    @Test
    fun safeValueOfFindsByNameOrGivesNull() {
        assertEquals(Range.WEEK, safeValueOf(Range::class.java, "WEEK"))
        // Names match case-sensitively; an unknown name gives null instead of valueOf's
        // IllegalArgumentException.
        assertNull(safeValueOf(Range::class.java, "week"))
    }
}
