/*
 * Builds a usage history repository from the module and three providers for its parts. get pulls
 * one value from each provider, in the order database, usage stats manager, package manager, and
 * passes them to the static provideHistoryUsageRepository, which rejects a null result with
 * NullPointerException. The component does not keep an instance of this class. It calls the static
 * method directly with values from its cached providers, so each request creates a new repository
 * while the parts it wraps stay shared.
 */
package phosphorus.appusage.dagger;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideHistoryUsageRepositoryFactory implements Factory<HistoricalUsageRepository> {
  private final MainModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<UsageStatsManager> usageStatsManagerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  // The providers are stored, not resolved, so none of the parts is created until get runs.
  public MainModule_ProvideHistoryUsageRepositoryFactory(MainModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<UsageStatsManager> usageStatsManagerProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.usageStatsManagerProvider = usageStatsManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public HistoricalUsageRepository get() {
    return provideHistoryUsageRepository(module, appDatabaseProvider.get(), usageStatsManagerProvider.get(), packageManagerProvider.get());
  }

  public static MainModule_ProvideHistoryUsageRepositoryFactory create(MainModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<UsageStatsManager> usageStatsManagerProvider,
      Provider<PackageManager> packageManagerProvider) {
    return new MainModule_ProvideHistoryUsageRepositoryFactory(module, appDatabaseProvider, usageStatsManagerProvider, packageManagerProvider);
  }

  public static HistoricalUsageRepository provideHistoryUsageRepository(MainModule instance,
      AppDatabase appDatabase, UsageStatsManager usageStatsManager, PackageManager packageManager) {
    return Preconditions.checkNotNullFromProvides(instance.createHistoricalUsageRepository(appDatabase, usageStatsManager, packageManager));
  }
}
