package phosphorus.appusage.utils.notification;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

/**
 * Sets NotificationStatsManager's three injected fields straight from their providers, so those
 * fields must stay non-private.
 */
public final class NotificationStatsManager_MembersInjector implements MembersInjector<NotificationStatsManager>
{
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<HistoricalUsageRepository> usageRepositoryProvider;

    public NotificationStatsManager_MembersInjector(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        this.appDatabaseProvider = appDatabaseProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageRepositoryProvider = usageRepositoryProvider;
    }

    /**
     * Providers are only stored here; none is called until injectMembers.
     */
    public static MembersInjector<NotificationStatsManager> create(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        return new NotificationStatsManager_MembersInjector(appDatabaseProvider, appExecutorsProvider, usageRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationStatsManager instance)
    {
        // Each provider is asked once per injection, in this order; whether it returns a shared
        // instance is up to the provider.
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageRepository(instance, usageRepositoryProvider.get());
    }

    /**
     * Names the field written below; it must match NotificationStatsManager.appDatabase.
     */
    @InjectedFieldSignature("phosphorus.appusage.utils.notification.NotificationStatsManager.appDatabase")
    public static void injectAppDatabase(NotificationStatsManager instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.utils.notification.NotificationStatsManager.appExecutors")
    public static void injectAppExecutors(NotificationStatsManager instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    @InjectedFieldSignature("phosphorus.appusage.utils.notification.NotificationStatsManager.usageRepository")
    public static void injectUsageRepository(NotificationStatsManager instance, HistoricalUsageRepository usageRepository)
    {
        instance.usageRepository = usageRepository;
    }
}
