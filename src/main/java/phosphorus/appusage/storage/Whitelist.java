package phosphorus.appusage.storage;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app the user left out of the totals and limits.
 */
@Entity(tableName = "whitelist")
public class Whitelist {
    /**
     * One row per app, so whitelisting is on or off.
     */
    @PrimaryKey
    @NonNull
    public String packageName;

    public Whitelist(@NonNull String packageName) {
        this.packageName = packageName;
    }
}
