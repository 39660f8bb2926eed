package phosphorus.appusage.main

/** One blocker card: its switches ([options]) for an app ([apk]) or a feature. */
data class InAppItems(val icon: Int, var title: String, val apk: String, val options: List<Option>)

/** One switch; [code] names what it turns on. */
data class Option(val icon: Int, val label: String, var checked: Boolean, val code: String)

/** Told when a blocker's switch is flipped. */
interface OnOptionToggleListener {
    /**
     * isChecked is the switch's new state. The adapter has already copied it into option.checked.
     */
    fun onOptionToggled(option: Option, isChecked: Boolean)
}
