package phosphorus.appusage.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.storage.AppDatabase;

/**
 * Sets only appDatabase. The billing model comes through the base class's injection in its
 * onCreate.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity>
{
    private final Provider<AppDatabase> appDatabaseProvider;

    public MainActivity_MembersInjector(Provider<AppDatabase> appDatabaseProvider)
    {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<AppDatabase> appDatabaseProvider)
    {
        return new MainActivity_MembersInjector(appDatabaseProvider);
    }

    @Override
    public void injectMembers(MainActivity instance)
    {
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    @InjectedFieldSignature("phosphorus.appusage.main.MainActivity.appDatabase")
    public static void injectAppDatabase(MainActivity instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }
}
