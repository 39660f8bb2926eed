package phosphorus.appusage.main.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.main.BillingViewModel;

/**
 * Sets the sheet's billing field. It is called from onAttach, so it runs again on every attach.
 */
public final class BaseAdsBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseAdsBottomSheetDialogFragment>
{
    private final Provider<BillingViewModel> billingViewModelProvider;

    public BaseAdsBottomSheetDialogFragment_MembersInjector(Provider<BillingViewModel> billingViewModelProvider)
    {
        this.billingViewModelProvider = billingViewModelProvider;
    }

    public static MembersInjector<BaseAdsBottomSheetDialogFragment> create(Provider<BillingViewModel> billingViewModelProvider)
    {
        return new BaseAdsBottomSheetDialogFragment_MembersInjector(billingViewModelProvider);
    }

    @Override
    public void injectMembers(BaseAdsBottomSheetDialogFragment instance)
    {
        // The provider's binding decides whether sheets share one BillingViewModel.
        injectBillingViewModel(instance, billingViewModelProvider.get());
    }

    @InjectedFieldSignature("phosphorus.appusage.main.base.BaseAdsBottomSheetDialogFragment.billingViewModel")
    public static void injectBillingViewModel(BaseAdsBottomSheetDialogFragment instance, BillingViewModel billingViewModel)
    {
        instance.billingViewModel = billingViewModel;
    }
}
