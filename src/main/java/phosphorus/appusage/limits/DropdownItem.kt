package phosphorus.appusage.limits

/** An entry of the limiter spinner; [text] is a limiter's name. */
data class DropdownItem(val text: String) {
    /**
     * toString returns text, so an adapter that renders items through toString shows the limiter's
     * name.
     */
    override fun toString() = text
}
