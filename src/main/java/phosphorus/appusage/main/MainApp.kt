package phosphorus.appusage.main

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import com.quadetra.boundrys.artemis.Artemis
import phosphorus.appusage.dagger.DaggerMainComponent
import phosphorus.appusage.dagger.MainComponent
import phosphorus.appusage.dagger.MainModule
import phosphorus.appusage.storage.persist.PeriodicAlarmManager
import phosphorus.appusage.utils.PrefUtils

/**
 * The application: builds the object graph once and starts the daily work. WorkManager is set up on
 * demand from here, since the libraries' manifest entries are not merged into the app's.
 */
class MainApp : Application(), Configuration.Provider {
    lateinit var mainComponent: MainComponent

    override fun onCreate() {
        super.onCreate()
        // Built first, because activities and fragments read this lateinit field in onCreate or
        // onAttach.
        mainComponent = DaggerMainComponent.builder().mainModule(MainModule(this)).build()
        Artemis.init(this)
        // Applied before any activity starts, so the first screen already uses the chosen mode.
        AppCompatDelegate.setDefaultNightMode(PrefUtils.getDayNightMode(this))
        PeriodicAlarmManager.startPeriodicWorkManager(this)
    }

    /**
     * Default settings, so the default worker factory builds each worker through its (Context,
     * WorkerParameters) constructor.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
