package phosphorus.appusage.editcategory.selection;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Fills AppCategoryListDialogFragment's injected fields from the providers. The fields are
 * assigned directly, so they must stay visible to this package.
 */
public final class AppCategoryListDialogFragment_MembersInjector implements MembersInjector<AppCategoryListDialogFragment>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public AppCategoryListDialogFragment_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<AppCategoryListDialogFragment> create(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new AppCategoryListDialogFragment_MembersInjector(appExecutorsProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(AppCategoryListDialogFragment instance)
    {
        // Every injectMembers call asks each provider again; whether it returns the same instance
        // depends on the provider's scope.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * The annotation names the field written here, and the two must be renamed together.
     */
    @InjectedFieldSignature("phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment.appDatabase")
    public static void injectAppDatabase(AppCategoryListDialogFragment instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment.appExecutors")
    public static void injectAppExecutors(AppCategoryListDialogFragment instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }
}
