package phosphorus.appusage.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.main.BillingViewModel;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment>
{
    private final Provider<BillingViewModel> billingViewModelProvider;

    public SettingsFragment_MembersInjector(Provider<BillingViewModel> billingViewModelProvider)
    {
        this.billingViewModelProvider = billingViewModelProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<BillingViewModel> billingViewModelProvider)
    {
        return new SettingsFragment_MembersInjector(billingViewModelProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance)
    {
        // get() is called on every injection, so the provider's scope decides whether fragments
        // share one view model.
        injectBillingViewModel(instance, billingViewModelProvider.get());
    }

    /**
     * Writes the field directly, so it must stay non-private and keep the name in the annotation.
     */
    @InjectedFieldSignature("phosphorus.appusage.settings.SettingsFragment.billingViewModel")
    public static void injectBillingViewModel(SettingsFragment instance, BillingViewModel billingViewModel)
    {
        instance.billingViewModel = billingViewModel;
    }
}
