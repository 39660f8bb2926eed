package phosphorus.appusage.utils;

import android.app.usage.UsageStatsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

public final class MyAccessibilityService_MembersInjector implements MembersInjector<MyAccessibilityService>
{
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<UsageStatsManager> usageStatsManagerProvider;

    public MyAccessibilityService_MembersInjector(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider)
    {
        this.appDatabaseProvider = appDatabaseProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.usageStatsManagerProvider = usageStatsManagerProvider;
    }

    public static MembersInjector<MyAccessibilityService> create(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider, Provider<UsageStatsManager> usageStatsManagerProvider)
    {
        return new MyAccessibilityService_MembersInjector(appDatabaseProvider, appExecutorsProvider, usageStatsManagerProvider);
    }

    @Override
    public void injectMembers(MyAccessibilityService instance)
    {
        // Each provider's get() runs at every injection, in this order. A provider that throws
        // leaves the later fields unset.
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    }

    /**
     * Writes the field directly, so it must stay non-private and keep the name in the annotation.
     */
    @InjectedFieldSignature("phosphorus.appusage.utils.MyAccessibilityService.appDatabase")
    public static void injectAppDatabase(MyAccessibilityService instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    /**
     * Same rule: the field must stay non-private and keep its name.
     */
    @InjectedFieldSignature("phosphorus.appusage.utils.MyAccessibilityService.appExecutors")
    public static void injectAppExecutors(MyAccessibilityService instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }

    /**
     * Same rule: the field must stay non-private and keep its name.
     */
    @InjectedFieldSignature("phosphorus.appusage.utils.MyAccessibilityService.usageStatsManager")
    public static void injectUsageStatsManager(MyAccessibilityService instance, UsageStatsManager usageStatsManager)
    {
        instance.usageStatsManager = usageStatsManager;
    }
}
