package phosphorus.appusage.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadetra.boundrys.artemis.services.TouchAccessibilityService

/** Keeps [TouchAccessibilityService.isScreenOn] as the screen turns off and on. */
class SystemTouchEventReceiverFGS : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Actions other than these three leave the flag as it is.
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> TouchAccessibilityService.isScreenOn.value = false
            // Unlocking also marks the screen on; setting true when it is already true changes
            // nothing.
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> TouchAccessibilityService.isScreenOn.value = true
        }
    }
}
