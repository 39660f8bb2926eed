/*
 * Turns MainModule.createBillingViewModel into a Dagger Factory. Unwrapped, each get would produce
 * another view model. The component wraps this factory in DoubleCheck, so its targets receive one
 * shared billing view model.
 */
package phosphorus.appusage.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import phosphorus.appusage.main.BillingViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideBillingViewModelFactory implements Factory<BillingViewModel> {
  private final MainModule module;

  public MainModule_ProvideBillingViewModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public BillingViewModel get() {
    return provideBillingViewModel(module);
  }

  public static MainModule_ProvideBillingViewModelFactory create(MainModule module) {
    return new MainModule_ProvideBillingViewModelFactory(module);
  }

  // The non-null check turns a null view model from the module into an immediate
  // NullPointerException.
  public static BillingViewModel provideBillingViewModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createBillingViewModel());
  }
}
