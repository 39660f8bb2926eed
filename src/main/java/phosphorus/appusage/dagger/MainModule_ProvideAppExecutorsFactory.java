/*
 * Exposes MainModule.createAppExecutors as a Dagger Factory. Every get creates a new executor
 * holder; the component's cached provider wrapped around this factory is what makes the holder
 * shared.
 */
package phosphorus.appusage.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  private final MainModule module;

  public MainModule_ProvideAppExecutorsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideAppExecutors(module);
  }

  public static MainModule_ProvideAppExecutorsFactory create(MainModule module) {
    return new MainModule_ProvideAppExecutorsFactory(module);
  }

  // Fails with NullPointerException if the module yields null.
  public static AppExecutors provideAppExecutors(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createAppExecutors());
  }
}
