package phosphorus.appusage.limits

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.storage.AppDatabase
import javax.inject.Inject

/** The limits' view model; the component gives it the app's services. */
class LimitViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var usageStatsManager: UsageStatsManager

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var appDatabase: AppDatabase

    /**
     * Injection happens at construction, so every field is set before any method runs. The
     * application must be a MainApp, or this throws ClassCastException.
     */
    init {
        (application as MainApp).mainComponent.inject(this)
    }
}
