package phosphorus.appusage.editcategory.selection;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.storage.AppDatabase;

/**
 * Fills CategoryEditorDialogFragment's injected fields from the providers. The fields are assigned
 * directly, so they must stay visible to this package.
 */
public final class CategoryEditorDialogFragment_MembersInjector implements MembersInjector<CategoryEditorDialogFragment>
{
    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public CategoryEditorDialogFragment_MembersInjector(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        this.appExecutorsProvider = appExecutorsProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static MembersInjector<CategoryEditorDialogFragment> create(Provider<AppExecutors> appExecutorsProvider, Provider<AppDatabase> appDatabaseProvider)
    {
        return new CategoryEditorDialogFragment_MembersInjector(appExecutorsProvider, appDatabaseProvider);
    }

    @Override
    public void injectMembers(CategoryEditorDialogFragment instance)
    {
        // Every injectMembers call asks each provider again; whether it returns the same instance
        // depends on the provider's scope.
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectAppDatabase(instance, appDatabaseProvider.get());
    }

    /**
     * The annotation names the field written here, and the two must be renamed together.
     */
    @InjectedFieldSignature("phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment.appDatabase")
    public static void injectAppDatabase(CategoryEditorDialogFragment instance, AppDatabase appDatabase)
    {
        instance.appDatabase = appDatabase;
    }

    @InjectedFieldSignature("phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment.appExecutors")
    public static void injectAppExecutors(CategoryEditorDialogFragment instance, AppExecutors appExecutors)
    {
        instance.appExecutors = appExecutors;
    }
}
