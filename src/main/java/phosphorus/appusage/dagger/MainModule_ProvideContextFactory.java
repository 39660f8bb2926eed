/*
 * Wraps MainModule.getContext in a Dagger Factory. The context returned is the application passed
 * to the module, so get returns that same object on every call, with no caching needed here.
 */
package phosphorus.appusage.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MainModule_ProvideContextFactory create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }

  // Throws NullPointerException when the module was constructed with a null application.
  public static Context provideContext(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
