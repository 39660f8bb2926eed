package phosphorus.appusage.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil

/** The app's settings: the PIN and when to ask for it, the theme, limit reminders. */
object PrefUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Null when no PIN is set. Setting null removes the stored PIN.
     */
    fun getPin(context: Context): String? = prefs(context).getString("pin", null)

    fun setPin(context: Context, pin: String?) = prefs(context).edit().putString("pin", pin).apply()

    fun askPinLimit(context: Context): Boolean = prefs(context).getBoolean("ask_pin_limit", false)

    fun setAskPinLimit(context: Context, ask: Boolean) = prefs(context).edit().putBoolean("ask_pin_limit", ask).apply()

    /**
     * Stored under "ask_pin_launch". Renaming any key here loses the value users already saved.
     */
    fun askPinDigitox(context: Context): Boolean = prefs(context).getBoolean("ask_pin_launch", false)

    fun setAskPinDigitox(context: Context, ask: Boolean) = prefs(context).edit().putBoolean("ask_pin_launch", ask).apply()

    /** Stores and applies an AppCompatDelegate night mode. */
    fun setDayNightMode(context: Context, mode: Int) {
        // Saved before it is applied, so the stored mode matches what is shown. Applying may
        // recreate open activities.
        prefs(context).edit().putInt("night_mode", mode).apply()
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Follows the system until the user picks a mode.
     */
    fun getDayNightMode(context: Context): Int = prefs(context).getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The setting the limit screens' pollers write. */
    fun isLimitRemindersEnabled(context: Context): Boolean = SharedPreferencesUtil.isLimitRemindersEnabled(context)
}
