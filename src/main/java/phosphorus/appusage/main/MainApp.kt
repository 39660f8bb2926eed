package phosphorus.appusage.main

import android.app.Application
import com.quadetra.boundrys.artemis.Artemis

/** The application: the manifest's `android:name`. */
class MainApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Artemis.init(this)
    }
}
