package phosphorus.appusage.limits.edit

import android.os.Bundle
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.main.base.BaseAdsActivity
import phosphorus.appusage.storage.AppDatabase
import javax.inject.Inject

/** The limit editor's activity; the component gives it the app's services. */
class EditLimitActivity : BaseAdsActivity() {
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var appExecutors: AppExecutors

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate injects the base class's billing model and starts observing it; this call
        // then sets this class's own two fields.
        super.onCreate(savedInstanceState)
        (application as MainApp).mainComponent.inject(this)
    }

    override fun enableAds(enable: Boolean) {}
}
