package phosphorus.appusage.limits

import android.view.View

/** The limits list's row actions. */
class LimitAdapter {
    interface AppLimitActionListener {
        /**
         * Both callbacks take a nullable LimitItem, so implementations must handle null.
         */
        fun onItemClicked(limit: LimitItem?)
        fun onMoreClicked(view: View, limit: LimitItem?)
    }
}
