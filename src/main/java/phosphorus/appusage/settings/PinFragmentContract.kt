package phosphorus.appusage.settings

/**
 * How the PIN pad and the screen that opened it talk to each other: Action carries the key
 * presses, Result the outcome.
 */
interface PinFragmentContract {
    /** The PIN pad's keys. */
    interface Action {
        fun onCloseClicked()
        fun onDeleteClicked()
        fun onDigitClicked(number: Int)
    }

    /** What the PIN pad reports to the screen that opened it. */
    interface Result {
        fun onAuthSuccessful()
        fun onCreateSuccessful()
    }
}
