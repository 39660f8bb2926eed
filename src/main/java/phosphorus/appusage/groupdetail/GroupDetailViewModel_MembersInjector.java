package phosphorus.appusage.groupdetail;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

/**
 * Fills GroupDetailViewModel's lateinit fields. It can assign them directly because a lateinit
 * property's backing field has the setter's visibility.
 */
public final class GroupDetailViewModel_MembersInjector implements MembersInjector<GroupDetailViewModel>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<UsageStatsManager> usageStatsManagerProvider;

    private final Provider<PackageManager> packageManagerProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<HistoricalUsageRepository> usageRepositoryProvider;

    /**
     * The provider order here matches the order of create's parameters, and callers must pass the
     * providers in that order.
     */
    public GroupDetailViewModel_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageStatsManagerProvider = usageStatsManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.usageRepositoryProvider = usageRepositoryProvider;
    }

    public static MembersInjector<GroupDetailViewModel> create(Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        return new GroupDetailViewModel_MembersInjector(appExecutorsProvider, usageStatsManagerProvider, packageManagerProvider, appDatabaseProvider, usageRepositoryProvider);
    }

    @Override
    public void injectMembers(GroupDetailViewModel instance)
    {
        // Each call asks every provider again. The fields are set in this order, but none of the
        // setters reads another field.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageStatsManager(instance, usageStatsManagerProvider.get());
        injectPackageManager(instance, packageManagerProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectUsageRepository(instance, usageRepositoryProvider.get());
    }

    /**
     * The annotation names the field written here; a property rename must be made in both places.
     */
    @InjectedFieldSignature("phosphorus.appusage.groupdetail.GroupDetailViewModel.appDatabase")
    public static void injectAppDatabase(GroupDetailViewModel instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.groupdetail.GroupDetailViewModel.appExecutors")
    public static void injectAppExecutors(GroupDetailViewModel instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    /**
     * packageManager and usageStatsManager are injected even though the view model's shown methods
     * do not read them.
     */
    @InjectedFieldSignature("phosphorus.appusage.groupdetail.GroupDetailViewModel.packageManager")
    public static void injectPackageManager(GroupDetailViewModel instance, PackageManager packageManager)
    {
        instance.packageManager = packageManager;
    }

    @InjectedFieldSignature("phosphorus.appusage.groupdetail.GroupDetailViewModel.usageRepository")
    public static void injectUsageRepository(GroupDetailViewModel instance, HistoricalUsageRepository usageRepository)
    {
        instance.usageRepository = usageRepository;
    }

    @InjectedFieldSignature("phosphorus.appusage.groupdetail.GroupDetailViewModel.usageStatsManager")
    public static void injectUsageStatsManager(GroupDetailViewModel instance, UsageStatsManager usageStatsManager)
    {
        instance.usageStatsManager = usageStatsManager;
    }
}
