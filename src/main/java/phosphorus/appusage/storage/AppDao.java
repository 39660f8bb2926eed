package phosphorus.appusage.storage;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.storage.model.DailyUsage;

@Dao
public interface AppDao {
    @Query("SELECT * FROM package_category")
    LiveData<List<PackageCategory>> getAllPackageCategories();

    /**
     * The Sync queries block the calling thread, and Room refuses them on the main thread.
     */
    @Query("SELECT * FROM package_category")
    List<PackageCategory> getAllPackageCategoriesSync();

    /**
     * packageName is the key, so giving an app a category again overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPackageCategory(PackageCategory packageCategory);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPackageCategories(List<PackageCategory> packageCategories);

    @Query("SELECT * FROM app_limit WHERE packageName = :packageName")
    LiveData<AppLimit> getAppLimit(String packageName);

    @Query("SELECT * FROM app_limit WHERE packageName = :packageName")
    AppLimit getAppLimitSync(String packageName);

    @Query("SELECT * FROM app_limit")
    LiveData<List<AppLimit>> getAppLimits();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAppLimit(AppLimit appLimit);

    @Query("DELETE FROM app_limit WHERE packageName = :packageName")
    void removeAppLimit(String packageName);

    @Query("SELECT * FROM whitelist")
    List<Whitelist> getAllWhitelistSync();

    @Query("SELECT * FROM whitelist")
    LiveData<List<Whitelist>> getWhitelistApps();

    @Query("SELECT * FROM whitelist WHERE packageName = :packageName")
    LiveData<Whitelist> getWhitelist(String packageName);

    /**
     * packageName is the key, so adding an app twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWhitelist(Whitelist whitelist);

    @Query("DELETE FROM whitelist WHERE packageName = :packageName")
    void removeWhitelist(String packageName);

    /**
     * Null when that day was never stored. The argument must be the exact start millis used when
     * the day was saved.
     */
    @Query("SELECT * FROM daily_usage WHERE dayStartMillis = :dayStartMillis")
    DailyUsage getDailyUsage(long dayStartMillis);

    /**
     * Saving a day again replaces its unlock count and apps together.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDailyUsage(DailyUsage dailyUsage);
}
