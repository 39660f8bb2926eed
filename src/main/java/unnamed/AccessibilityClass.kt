/*
 * Maps fully qualified Android widget class names to short readable labels: each constant stores
 * one class name, and the lookup compares a given string against those stored names, returning
 * "Unknown" when none match.
 */
package unnamed

enum class AccessibilityClass(private val className: String) {

    BUTTON("android.widget.Button"),
    TEXT_VIEW("android.widget.TextView"),
    EDIT_TEXT("android.widget.EditText"),
    CHECKBOX("android.widget.CheckBox"),
    RADIO_BUTTON("android.widget.RadioButton"),
    SPINNER("android.widget.Spinner"),
    SWITCH("android.widget.Switch"),
    SEEK_BAR("android.widget.SeekBar"),
    PROGRESS_BAR("android.widget.ProgressBar"),
    IMAGE_VIEW("android.widget.ImageView"),
    LIST_VIEW("android.widget.ListView"),
    RECYCLER_VIEW("androidx.recyclerview.widget.RecyclerView");

    companion object {
        /**
         * Matching is exact and case-sensitive on the whole name, so "android.widget.EditText"
         * gives "Input", while a subclass name such as "androidx.appcompat.widget.AppCompatButton"
         * falls through to "Unknown".
         */
        fun getHumanReadableName(className: String): String {
            return when (className) {
                BUTTON.className -> "Button"
                TEXT_VIEW.className -> "Text"
                EDIT_TEXT.className -> "Input"
                CHECKBOX.className -> "Checkbox"
                RADIO_BUTTON.className -> "Radio_Button"
                SPINNER.className -> "Spinner"
                SWITCH.className -> "Switch"
                SEEK_BAR.className -> "Seek_Bar"
                PROGRESS_BAR.className -> "Progress_Bar"
                IMAGE_VIEW.className -> "Image_View"
                LIST_VIEW.className -> "List_View"
                RECYCLER_VIEW.className -> "Recycler_View"
                else -> "Unknown"
            }
        }
    }
}
