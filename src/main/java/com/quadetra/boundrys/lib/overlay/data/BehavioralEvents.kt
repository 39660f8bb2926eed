package com.quadetra.boundrys.lib.overlay.data

/**
 * Event types raised by boundary sessions and user interaction; NONE is the default when no event
 * occurred.
 */
enum class BehavioralEvents {

    /**
     * This value is assigned when the user scrolls over an application for an extended duration of time.
     */
    SWIPE_EVENT,

    /**
     * This value is assigned when a boundary 'expires'.
     */
    SESSION_OVER,

    /**
     * This value is assign when a boundary is started by a user.
     */
    SELECTED_EVENT,

    /**
     * This value is assigned when the user interacts with the notification on the SystemTray panel.
     */
    CLICKED_EVENT,

    /**
     * The default value for this type, used to signify nothing happened.
     */
    NONE
}
