package phosphorus.appusage.limits.edit;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Sets the activity's injected fields on an instance that already exists. Nothing runs through a
 * constructor, so the activity has to be created first.
 */
public final class EditLimitActivity_MembersInjector implements MembersInjector<EditLimitActivity>
{
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    public EditLimitActivity_MembersInjector(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider)
    {
        this.appDatabaseProvider = appDatabaseProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static MembersInjector<EditLimitActivity> create(Provider<AppDatabase> appDatabaseProvider, Provider<AppExecutors> appExecutorsProvider)
    {
        return new EditLimitActivity_MembersInjector(appDatabaseProvider, appExecutorsProvider);
    }

    @Override
    public void injectMembers(EditLimitActivity instance)
    {
        // Each provider is asked once per injection. Its binding decides whether that gives a
        // shared instance or a new one.
        injectAppDatabase(instance, appDatabaseProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
    }

    /**
     * The signature names the field that is assigned below. It has to follow a rename of that
     * field.
     */
    @InjectedFieldSignature("phosphorus.appusage.limits.edit.EditLimitActivity.appDatabase")
    public static void injectAppDatabase(EditLimitActivity instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.limits.edit.EditLimitActivity.appExecutors")
    public static void injectAppExecutors(EditLimitActivity instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }
}
