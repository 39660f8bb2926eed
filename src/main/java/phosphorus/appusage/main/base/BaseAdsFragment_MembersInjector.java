package phosphorus.appusage.main.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.main.BillingViewModel;

/**
 * Sets the screen's billing field. It is called from onAttach, so it runs again on every attach.
 */
public final class BaseAdsFragment_MembersInjector implements MembersInjector<BaseAdsFragment>
{
    private final Provider<BillingViewModel> billingViewModelProvider;

    public BaseAdsFragment_MembersInjector(Provider<BillingViewModel> billingViewModelProvider)
    {
        this.billingViewModelProvider = billingViewModelProvider;
    }

    public static MembersInjector<BaseAdsFragment> create(Provider<BillingViewModel> billingViewModelProvider)
    {
        return new BaseAdsFragment_MembersInjector(billingViewModelProvider);
    }

    @Override
    public void injectMembers(BaseAdsFragment instance)
    {
        // The provider's binding decides whether screens share one BillingViewModel.
        injectBillingViewModel(instance, billingViewModelProvider.get());
    }

    @InjectedFieldSignature("phosphorus.appusage.main.base.BaseAdsFragment.billingViewModel")
    public static void injectBillingViewModel(BaseAdsFragment instance, BillingViewModel billingViewModel)
    {
        instance.billingViewModel = billingViewModel;
    }
}
