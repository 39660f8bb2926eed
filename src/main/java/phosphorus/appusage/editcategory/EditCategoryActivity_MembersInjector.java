package phosphorus.appusage.editcategory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Fills EditCategoryActivity's injected fields from the providers. The fields are written
 * directly, so they must stay visible to this package.
 */
public final class EditCategoryActivity_MembersInjector implements MembersInjector<EditCategoryActivity>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public EditCategoryActivity_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<EditCategoryActivity> create(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new EditCategoryActivity_MembersInjector(appExecutorsProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(EditCategoryActivity instance)
    {
        // Each call takes a fresh get() from each provider; whether the same object comes back
        // depends on the provider's scope.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * The annotation names the field this method writes, and the two must change together.
     */
    @InjectedFieldSignature("phosphorus.appusage.editcategory.EditCategoryActivity.appDatabase")
    public static void injectAppDatabase(EditCategoryActivity instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.editcategory.EditCategoryActivity.appExecutors")
    public static void injectAppExecutors(EditCategoryActivity instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }
}
