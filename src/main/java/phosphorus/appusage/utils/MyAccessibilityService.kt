package phosphorus.appusage.utils

import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import com.quadetra.boundrys.artemis.services.TouchAccessibilityService
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.storage.AppDatabase
import javax.inject.Inject

/** The app's accessibility service: the library's screen-text pipeline, with the app's services. */
class MyAccessibilityService : TouchAccessibilityService() {
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var usageStatsManager: UsageStatsManager

    /**
     * Injects before super.onCreate() so the fields are set before anything the base class does in
     * onCreate.
     */
    override fun onCreate() {
        (application as MainApp).mainComponent.inject(this)
        super.onCreate()
    }

    companion object {
        /** Whether the user turned this service on in the accessibility settings. */
        @JvmStatic
        fun isAccessibilitySettingsOn(context: Context): Boolean {
            // Both the global switch and this service's entry are needed. A missing setting counts
            // as off and as an empty list.
            val enabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
            val services = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: ""
            val self = ComponentName(context, MyAccessibilityService::class.java)
            // The entries are flattened component names separated by ':'. Comparing unflattened
            // names lets the short ".Cls" form match too, and malformed entries become null, which
            // never matches.
            return enabled && services.split(':').any { ComponentName.unflattenFromString(it) == self }
        }
    }
}
