package phosphorus.appusage.main

import android.app.Application

/** The application: the manifest's `android:name`. */
class MainApp : Application()
