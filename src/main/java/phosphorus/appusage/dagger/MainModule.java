/*
 * Derives the app-wide objects from a single Application: the context, its package manager, a
 * usage stats manager obtained through StatUtils, the database from AppDatabase.get, a billing
 * view model, new executors, and a usage history repository assembled from three of the others.
 * Each factory in this package calls exactly one of these methods.
 */
package phosphorus.appusage.dagger;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.Module;

import phosphorus.appusage.main.BillingViewModel;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;
import phosphorus.appusage.utils.StatUtils;

@Module
public class MainModule {
    /**
     * Every object this module hands out is obtained from, or built around, this application
     * instance.
     */
    private final Application application;

    public MainModule(Application application) {
        this.application = application;
    }

    Context getContext() {
        return application;
    }

    PackageManager getPackageManager() {
        return application.getPackageManager();
    }

    UsageStatsManager createUsageStatsManager() {
        return StatUtils.getUsageStatsManager(application);
    }

    /**
     * The arguments are passed to the constructor in a different order: the package manager goes
     * before the usage stats manager.
     */
    HistoricalUsageRepository createHistoricalUsageRepository(
            AppDatabase appDatabase,
            UsageStatsManager usageStatsManager, PackageManager packageManager) {
        return new HistoricalUsageRepository(appDatabase, packageManager, usageStatsManager);
    }

    /**
     * Calls the shared AndroidViewModelFactory's create directly, so the result is not held in any
     * ViewModelStore. Keeping it as a single instance is left to the component's cache.
     */
    BillingViewModel createBillingViewModel() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(BillingViewModel.class);
    }

    AppDatabase createAppDatabase() {
        return AppDatabase.get(application);
    }

    /**
     * Returns a new holder on every call; sharing comes only from the caller's caching.
     */
    AppExecutors createAppExecutors() {
        return new AppExecutors();
    }
}
