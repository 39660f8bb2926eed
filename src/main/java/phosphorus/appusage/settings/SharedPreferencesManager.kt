/*
 * Reads and writes boolean flags in the private "MyPrefs" preferences file, returning the caller's
 * default when a key is absent.
 */
package phosphorus.appusage.settings

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

class SharedPreferencesManager(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    fun getPreference(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun savePreference(key: String, value: Boolean) {
        // The KTX edit block applies the change asynchronously rather than committing it.
        preferences.edit {
            putBoolean(key, value)
        }
    }
}
