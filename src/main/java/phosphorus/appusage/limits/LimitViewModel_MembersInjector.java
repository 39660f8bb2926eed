package phosphorus.appusage.limits;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Fills LimitViewModel's lateinit fields. It can assign them directly because a lateinit
 * property's backing field has the setter's visibility.
 */
public final class LimitViewModel_MembersInjector implements MembersInjector<LimitViewModel>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<UsageStatsManager> usageStatsManagerProvider;

    private final Provider<PackageManager> packageManagerProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    /**
     * The parameters must be passed in the same order as create's parameters.
     */
    public LimitViewModel_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageStatsManagerProvider = usageStatsManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<LimitViewModel> create(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new LimitViewModel_MembersInjector(appExecutorsProvider, usageStatsManagerProvider, packageManagerProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(LimitViewModel instance)
    {
        // Each call asks every provider again; whether the same instances return depends on each
        // provider's scope.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageStatsManager(instance, usageStatsManagerProvider.get());
        injectPackageManager(instance, packageManagerProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * The annotation names the field this method writes, and the two must change together.
     */
    @InjectedFieldSignature("phosphorus.appusage.limits.LimitViewModel.appDatabase")
    public static void injectAppDatabase(LimitViewModel instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.limits.LimitViewModel.appExecutors")
    public static void injectAppExecutors(LimitViewModel instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    @InjectedFieldSignature("phosphorus.appusage.limits.LimitViewModel.packageManager")
    public static void injectPackageManager(LimitViewModel instance, PackageManager packageManager)
    {
        instance.packageManager = packageManager;
    }

    @InjectedFieldSignature("phosphorus.appusage.limits.LimitViewModel.usageStatsManager")
    public static void injectUsageStatsManager(LimitViewModel instance, UsageStatsManager usageStatsManager)
    {
        instance.usageStatsManager = usageStatsManager;
    }
}
