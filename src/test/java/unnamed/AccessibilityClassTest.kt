package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class AccessibilityClassTest {
    @Test
    fun namesOnlyExactFrameworkClasses() {
        assertEquals("Recycler_View", AccessibilityClass.getHumanReadableName("androidx.recyclerview.widget.RecyclerView"))
        assertEquals("Input", AccessibilityClass.getHumanReadableName("android.widget.EditText"))
        // Only an exact framework class name is known. A subclass such as AppCompatButton gives
        // Unknown.
        assertEquals("Unknown", AccessibilityClass.getHumanReadableName("androidx.appcompat.widget.AppCompatButton"))
    }
}
