package phosphorus.appusage.storage.persist;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

public final class PersistentDataJob_MembersInjector implements MembersInjector<PersistentDataJob>
{
    private final Provider<HistoricalUsageRepository> usageRepositoryProvider;

    public PersistentDataJob_MembersInjector(Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        this.usageRepositoryProvider = usageRepositoryProvider;
    }

    public static MembersInjector<PersistentDataJob> create(Provider<HistoricalUsageRepository> usageRepositoryProvider)
    {
        return new PersistentDataJob_MembersInjector(usageRepositoryProvider);
    }

    @Override
    public void injectMembers(PersistentDataJob instance)
    {
        // get() is called on every injection, so the provider's scope decides whether jobs share
        // one repository.
        injectUsageRepository(instance, usageRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so it must stay non-private and keep the name in the annotation.
     */
    @InjectedFieldSignature("phosphorus.appusage.storage.persist.PersistentDataJob.usageRepository")
    public static void injectUsageRepository(PersistentDataJob instance, HistoricalUsageRepository usageRepository)
    {
        instance.usageRepository = usageRepository;
    }
}
