package phosphorus.appusage.main.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import phosphorus.appusage.main.BillingViewModel;

/**
 * Sets the one billing field. Each subclass's own injector sets only the fields declared in that
 * subclass.
 */
public final class BaseAdsActivity_MembersInjector implements MembersInjector<BaseAdsActivity>
{
    private final Provider<BillingViewModel> billingViewModelProvider;

    public BaseAdsActivity_MembersInjector(Provider<BillingViewModel> billingViewModelProvider)
    {
        this.billingViewModelProvider = billingViewModelProvider;
    }

    public static MembersInjector<BaseAdsActivity> create(Provider<BillingViewModel> billingViewModelProvider)
    {
        return new BaseAdsActivity_MembersInjector(billingViewModelProvider);
    }

    @Override
    public void injectMembers(BaseAdsActivity instance)
    {
        // The provider's binding decides whether activities share one BillingViewModel or each get
        // their own.
        injectBillingViewModel(instance, billingViewModelProvider.get());
    }

    @InjectedFieldSignature("phosphorus.appusage.main.base.BaseAdsActivity.billingViewModel")
    public static void injectBillingViewModel(BaseAdsActivity instance, BillingViewModel billingViewModel)
    {
        instance.billingViewModel = billingViewModel;
    }
}
