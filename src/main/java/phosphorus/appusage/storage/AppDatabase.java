package phosphorus.appusage.storage;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.storage.model.DailyUsage;

/**
 * The app's database: categories, limits, the whitelist and past days' usage.
 */
@Database(entities = {PackageCategory.class, AppLimit.class, Whitelist.class, DailyUsage.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes the double-checked locking below publish a fully built instance.
    private static volatile AppDatabase instance;

    public abstract AppDao appDao();

    public static AppDatabase get(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an Activity.
                    // With version 1, changing any entity needs a version bump and a migration, or
                    // Room fails when it opens.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_usage").build();
                }
            }
        }
        return instance;
    }
}
