package phosphorus.appusage.main.base

import android.widget.ImageView
import android.widget.TextView
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.limits.LimitItem

/** What a limit row shows for its limit: the total, a category or an app. */
object BindingAdapterUtils {
    @JvmStatic
    fun setLimitIcon(view: ImageView, limit: LimitItem?) {
        // A null limit, or one without appLimit, leaves the view unchanged.
        val appLimit = limit?.appLimit ?: return
        when {
            appLimit.packageName == "total" -> view.setImageResource(R.drawable.ic_hourglass)
            // valueOf throws on an unknown name, but isCategory is true only for a declared
            // AppCategory name.
            appLimit.isCategory -> view.setImageResource(AppCategory.valueOf(appLimit.packageName).bgResId)
            else -> view.setImageDrawable(try {
                view.context.packageManager.getApplicationIcon(appLimit.packageName)
            } catch (e: Exception) {
                null
            })
        }
    }

    @JvmStatic
    fun setLimitName(view: TextView, limit: LimitItem?) {
        val appLimit = limit?.appLimit ?: return
        view.text = when {
            appLimit.packageName == "total" -> view.context.getString(R.string.total_usage)
            appLimit.isCategory -> AppCategory.valueOf(appLimit.packageName).getName(view.context)
            else -> phosphorus.appusage.utils.StatUtils.getAppName(appLimit.packageName, view.context.packageManager)
        }
    }
}
