package phosphorus.appusage.storage;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The category the user gave an app; the id is an AppCategory id.
 */
@Entity(tableName = "package_category")
public class PackageCategory {
    /**
     * One row per app. categoryId must be an AppCategory id.
     */
    @PrimaryKey
    @NonNull
    public String packageName;
    public int categoryId;

    public PackageCategory(@NonNull String packageName, int categoryId) {
        this.packageName = packageName;
        this.categoryId = categoryId;
    }
}
