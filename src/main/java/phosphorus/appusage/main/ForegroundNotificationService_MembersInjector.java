package phosphorus.appusage.main;

import android.app.usage.UsageStatsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Sets the service's three fields in this order: the database, the executors, then the usage stats
 * manager.
 */
public final class ForegroundNotificationService_MembersInjector implements MembersInjector<ForegroundNotificationService>
{
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<UsageStatsManager> usageStatsManagerProvider;

    public ForegroundNotificationService_MembersInjector(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider)
    {
        this.appDatabaseProvider = appDatabaseProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageStatsManagerProvider = usageStatsManagerProvider;
    }

    public static MembersInjector<ForegroundNotificationService> create(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider)
    {
        return new ForegroundNotificationService_MembersInjector(appDatabaseProvider, appExecutorsProvider, usageStatsManagerProvider);
    }

    @Override
    public void injectMembers(ForegroundNotificationService instance)
    {
        // Each get() runs at injection time. The service keeps whatever instance it was given
        // then.
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    }

    @InjectedFieldSignature("phosphorus.appusage.main.ForegroundNotificationService.appDatabase")
    public static void injectAppDatabase(ForegroundNotificationService instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.main.ForegroundNotificationService.appExecutors")
    public static void injectAppExecutors(ForegroundNotificationService instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    /**
     * The field is assigned directly from this class, so it must stay visible outside the service.
     */
    @InjectedFieldSignature("phosphorus.appusage.main.ForegroundNotificationService.usageStatsManager")
    public static void injectUsageStatsManager(ForegroundNotificationService instance, UsageStatsManager usageStatsManager)
    {
        instance.usageStatsManager = usageStatsManager;
    }
}
