package phosphorus.appusage.storage;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import phosphorus.appusage.storage.model.AppUsage;

/**
 * Stores a day's app usages as JSON.
 */
public class Converters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromAppUsages(List<AppUsage> apps) {
        // AppUsage and Session field names become the JSON keys, so renaming them breaks reading
        // days already stored.
        return GSON.toJson(apps);
    }

    @TypeConverter
    public static List<AppUsage> toAppUsages(String json) {
        // The TypeToken keeps the element type, which a plain List.class would lose.
        return GSON.fromJson(json, new TypeToken<List<AppUsage>>() {}.getType());
    }
}
