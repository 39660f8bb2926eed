package phosphorus.appusage.limits;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Fills LimitReminderActivity's lateinit fields. It can assign them directly because a lateinit
 * property's backing field has the setter's visibility.
 */
public final class LimitReminderActivity_MembersInjector implements MembersInjector<LimitReminderActivity>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public LimitReminderActivity_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<LimitReminderActivity> create(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new LimitReminderActivity_MembersInjector(appExecutorsProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(LimitReminderActivity instance)
    {
        // Every injectMembers call asks each provider again; whether it returns the same instance
        // depends on the provider's scope.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * The annotation names the field written here, and the two must be renamed together.
     */
    @InjectedFieldSignature("phosphorus.appusage.limits.LimitReminderActivity.appDatabase")
    public static void injectAppDatabase(LimitReminderActivity instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.limits.LimitReminderActivity.appExecutors")
    public static void injectAppExecutors(LimitReminderActivity instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }
}
