package phosphorus.appusage.stats;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

public final class StatisticsListViewModel_MembersInjector implements MembersInjector<StatisticsListViewModel>
{
    private final Provider<HistoricalUsageRepository> usageRepositoryProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public StatisticsListViewModel_MembersInjector(Provider<HistoricalUsageRepository> usageRepositoryProvider, Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.usageRepositoryProvider = usageRepositoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<StatisticsListViewModel> create(Provider<HistoricalUsageRepository> usageRepositoryProvider, Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new StatisticsListViewModel_MembersInjector(usageRepositoryProvider, appExecutorsProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(StatisticsListViewModel instance)
    {
        // Each provider's get() runs at every injection, so their scopes decide what is shared. A
        // provider that throws leaves the later fields unset.
        injectUsageRepository(instance, usageRepositoryProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * Writes the field directly, so it must stay non-private and keep the name in the annotation.
     */
    @InjectedFieldSignature("phosphorus.appusage.stats.StatisticsListViewModel.appDatabase")
    public static void injectAppDatabase(StatisticsListViewModel instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    /**
     * Same rule: the field must stay non-private and keep its name.
     */
    @InjectedFieldSignature("phosphorus.appusage.stats.StatisticsListViewModel.appExecutors")
    public static void injectAppExecutors(StatisticsListViewModel instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    /**
     * Same rule: the field must stay non-private and keep its name.
     */
    @InjectedFieldSignature("phosphorus.appusage.stats.StatisticsListViewModel.usageRepository")
    public static void injectUsageRepository(StatisticsListViewModel instance, HistoricalUsageRepository usageRepository)
    {
        instance.usageRepository = usageRepository;
    }
}
