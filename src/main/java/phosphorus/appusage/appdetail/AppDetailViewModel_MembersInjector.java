/*
 * Fills AppDetailViewModel's five injected fields from javax.inject Providers. injectMembers calls
 * get() on each provider once per call in a fixed order and passes each value to a static setter.
 * Each setter assigns the package-private field directly, which works because this class shares
 * the view model's package.
 */
package phosphorus.appusage.appdetail;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

public final class AppDetailViewModel_MembersInjector implements MembersInjector<AppDetailViewModel>
{
    /**
     * Providers are held instead of values, so each injectMembers call takes its own get() result.
     */
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<UsageStatsManager> usageStatsManagerProvider;

    private final Provider<PackageManager> packageManagerProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<HistoricalUsageRepository> usageRepositoryProvider;

    public AppDetailViewModel_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageStatsManagerProvider = usageStatsManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.usageRepositoryProvider = usageRepositoryProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same five providers.
     */
    public static MembersInjector<AppDetailViewModel> create(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        return new AppDetailViewModel_MembersInjector(appExecutorsProvider, usageStatsManagerProvider, packageManagerProvider, appDatabaseProvider, usageRepositoryProvider);
    }

    @Override
    public void injectMembers(AppDetailViewModel instance)
    {
        // Order: executors, usage stats manager, package manager, database, then repository; each
        // field is overwritten on every call.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageStatsManager(instance, usageStatsManagerProvider.get());
        injectPackageManager(instance, packageManagerProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectUsageRepository(instance, usageRepositoryProvider.get());
    }

    /**
     * InjectedFieldSignature names the fully qualified field each setter writes; these setters can
     * also be called alone to set a single field.
     */
    @InjectedFieldSignature("phosphorus.appusage.appdetail.AppDetailViewModel.appDatabase")
    public static void injectAppDatabase(AppDetailViewModel instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.appdetail.AppDetailViewModel.appExecutors")
    public static void injectAppExecutors(AppDetailViewModel instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    @InjectedFieldSignature("phosphorus.appusage.appdetail.AppDetailViewModel.packageManager")
    public static void injectPackageManager(AppDetailViewModel instance, PackageManager packageManager)
    {
        instance.packageManager = packageManager;
    }

    @InjectedFieldSignature("phosphorus.appusage.appdetail.AppDetailViewModel.usageRepository")
    public static void injectUsageRepository(AppDetailViewModel instance,
                                             HistoricalUsageRepository usageRepository)
    {
        instance.usageRepository = usageRepository;
    }

    @InjectedFieldSignature("phosphorus.appusage.appdetail.AppDetailViewModel.usageStatsManager")
    public static void injectUsageStatsManager(AppDetailViewModel instance, UsageStatsManager usageStatsManager)
    {
        instance.usageStatsManager = usageStatsManager;
    }
}
