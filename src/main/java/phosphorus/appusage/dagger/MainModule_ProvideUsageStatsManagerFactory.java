/*
 * Presents MainModule.createUsageStatsManager as a Dagger Factory. Every get goes back to
 * StatUtils through the module, and the component's DoubleCheck wrapper keeps the first manager so
 * that view models, services and repositories all share it.
 */
package phosphorus.appusage.dagger;

import android.app.usage.UsageStatsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideUsageStatsManagerFactory implements Factory<UsageStatsManager> {
  private final MainModule module;

  public MainModule_ProvideUsageStatsManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public UsageStatsManager get() {
    return provideUsageStatsManager(module);
  }

  public static MainModule_ProvideUsageStatsManagerFactory create(MainModule module) {
    return new MainModule_ProvideUsageStatsManagerFactory(module);
  }

  // A null manager from StatUtils surfaces here as a NullPointerException instead of failing later
  // inside an injected class.
  public static UsageStatsManager provideUsageStatsManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createUsageStatsManager());
  }
}
