/*
 * Adapts MainModule.getPackageManager to a Dagger Factory. Each get asks the application for its
 * package manager again, and the component caches the first result so that every target shares it.
 */
package phosphorus.appusage.dagger;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final MainModule module;

  public MainModule_ProvidePackageManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module);
  }

  public static MainModule_ProvidePackageManagerFactory create(MainModule module) {
    return new MainModule_ProvidePackageManagerFactory(module);
  }

  // Throws NullPointerException if the application returns no package manager.
  public static PackageManager providePackageManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPackageManager());
  }
}
