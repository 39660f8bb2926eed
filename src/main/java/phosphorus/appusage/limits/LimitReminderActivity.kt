package phosphorus.appusage.limits

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.storage.AppDatabase
import javax.inject.Inject

/** The limit reminder's activity; the component gives it the app's services. */
class LimitReminderActivity : AppCompatActivity() {
    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var appDatabase: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are injected only after super.onCreate returns, so nothing run from
        // super.onCreate may use them.
        super.onCreate(savedInstanceState)
        (application as MainApp).mainComponent.inject(this)
    }
}
