package phosphorus.appusage.storage.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;


/**
 * A past day's usage, keyed by the millis of the day's start.
 */
@Entity(tableName = "daily_usage")
public class DailyUsage {
    /**
     * The start of the day in millis, so each day has one row.
     */
    @PrimaryKey
    public long dayStartMillis;
    public int unlock;
    /**
     * Stored as JSON text through Converters.
     */
    public List<AppUsage> apps;

    public DailyUsage(long dayStartMillis, int unlock, List<AppUsage> apps) {
        this.dayStartMillis = dayStartMillis;
        this.unlock = unlock;
        this.apps = apps;
    }
}
