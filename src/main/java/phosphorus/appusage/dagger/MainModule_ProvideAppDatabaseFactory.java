/*
 * Adapts MainModule.createAppDatabase to Dagger's Factory interface. Both get and the static
 * provideAppDatabase ask the module on every call, so the single shared database comes from the
 * component's DoubleCheck wrapper, not from this class.
 */
package phosphorus.appusage.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import phosphorus.appusage.storage.AppDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final MainModule module;

  public MainModule_ProvideAppDatabaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static MainModule_ProvideAppDatabaseFactory create(MainModule module) {
    return new MainModule_ProvideAppDatabaseFactory(module);
  }

  // Throws NullPointerException if the module returns null, so a null database never reaches an
  // injected field.
  public static AppDatabase provideAppDatabase(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createAppDatabase());
  }
}
