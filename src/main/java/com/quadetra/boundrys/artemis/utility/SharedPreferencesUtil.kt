/*
 * Stores a few flags and strings in one Preferences DataStore file named "settings", and keeps one
 * flag in a SharedPreferences file instead. Each getter builds its key, then uses runBlocking to
 * wait for the DataStore's first snapshot and reads the key with a fallback. Each setter also
 * blocks until edit has committed the new value. A getter and its setter must use the same key
 * name and type, because keys match on both.
 */
package com.quadetra.boundrys.artemis.utility

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object SharedPreferencesUtil {

    /**
     * Declared once inside the object, so the whole process shares one DataStore for "settings";
     * the library rejects a second active instance for the same file.
     */
    private val Context.dataStore by preferencesDataStore("settings")

    fun isOnboardingSeen(context: Context): Boolean {
        val key = booleanPreferencesKey("PREF_ONBOARDING_SEEN")
        return runBlocking {
            // first() reads the current snapshot and stops collecting, and a key that was never
            // written yields null, so this returns false until true is stored.
            context.dataStore.data.first()[key] ?: false
        }
    }

    /**
     * The expression body returns the updated Preferences from edit, and the calling thread waits
     * until the write has finished.
     */
    fun setOnboardingSeen(context: Context, seen: Boolean) = runBlocking {
        val key = booleanPreferencesKey("PREF_ONBOARDING_SEEN")
        context.dataStore.edit { prefs ->
            prefs[key] = seen
        }
    }


    fun getUserId(context: Context): String? {
        val key = stringPreferencesKey("user_id")
        return runBlocking {
            // There is no fallback here, so null means no id has been stored yet.
            context.dataStore.data.first()[key]
        }
    }

    fun setUserId(context: Context, value: String) = runBlocking {
        val key = stringPreferencesKey("user_id")
        context.dataStore.edit { prefs ->
            prefs[key] = value
        }
    }


    fun getPlayEnabled(context: Context): Boolean {
        val key = booleanPreferencesKey("play_enabled")
        return runBlocking {
            context.dataStore.data.first()[key] ?: false
        }
    }

    fun setPlayEnabled(context: Context, value: Boolean) = runBlocking {
        val key = booleanPreferencesKey("play_enabled")
        context.dataStore.edit { prefs ->
            prefs[key] = value
        }
    }

    fun getNotificationDialogShown(context: Context): Boolean {
        val key = booleanPreferencesKey("notification_dialog_shown")
        return runBlocking {
            context.dataStore.data.first()[key] ?: false
        }
    }

    fun setNotificationDialogShown(context: Context, value: Boolean) = runBlocking {
        val key = booleanPreferencesKey("notification_dialog_shown")
        context.dataStore.edit { prefs ->
            prefs[key] = value
        }
    }


    fun getNotificationDialogShownAS(context: Context): Boolean {
        val key = booleanPreferencesKey("notification_dialog_shown_as")
        return runBlocking {
            context.dataStore.data.first()[key] ?: false
        }
    }

    fun setNotificationDialogShownAS(context: Context, value: Boolean) = runBlocking {
        val key = booleanPreferencesKey("notification_dialog_shown_as")
        context.dataStore.edit { prefs ->
            prefs[key] = value
        }
    }

    /**
     * This DataStore key shares its name with the SharedPreferences file used below, but the two
     * live in separate stores and never affect each other.
     */
    fun setFirstTimeUsage(context: Context, seen: Boolean) = runBlocking {
        val key = booleanPreferencesKey("onboarding_prefs")
        context.dataStore.edit { prefs ->
            prefs[key] = seen
        }
    }

    fun getFirstTimeUsage(context: Context): Boolean {
        val key = booleanPreferencesKey("onboarding_prefs")
        return runBlocking {
            context.dataStore.data.first()[key] ?: false
        }
    }


    fun getAppVersion(context: Context): String {
        val key = stringPreferencesKey("app_version")
        return runBlocking {
            // A missing entry reads as "1.0", so a store that never had a version set and one that
            // stored "1.0" look the same.
            context.dataStore.data.first()[key] ?: "1.0"
        }
    }

    fun setAppVersion(context: Context, version: String) = runBlocking {
        val key = stringPreferencesKey("app_version")
        context.dataStore.edit { prefs ->
            prefs[key] = version
        }
    }


    fun setLimitRemindersEnabled(context: Context, value: Boolean) = runBlocking {
        val key = booleanPreferencesKey("is_limit_reminder_enabled")
        context.dataStore.edit { prefs ->
            prefs[key] = value
        }
    }

    fun isLimitRemindersEnabled(context: Context): Boolean {
        val key = booleanPreferencesKey("is_limit_reminder_enabled")
        return runBlocking {
            context.dataStore.data.first()[key] ?: false
        }
    }

    // Stored in plain SharedPreferences rather than the DataStore
    fun setBlockingServiceRunning(context: Context, seen: Boolean) =
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("blocking_service_running", seen)
            .apply()

    /**
     * Reads that file's in-memory copy, which apply updates immediately, so a value just set is
     * visible here before the disk write finishes.
     */
    fun isBlockingServiceRunning(context: Context): Boolean =
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)
            .getBoolean("blocking_service_running", false)

}
