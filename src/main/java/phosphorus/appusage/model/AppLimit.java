package phosphorus.appusage.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import phosphorus.appusage.appdetail.AppCategory;

/**
 * A daily limit for an app (its package name), for a category (the AppCategory's name) or for
 * the total ("total").
 */
@Entity(tableName = "app_limit")
public class AppLimit {
    /**
     * The key holds a package name, an AppCategory name or "total", so there is one row for each.
     */
    @PrimaryKey
    @NonNull
    private String packageName;
    private long limitInMillisecond;
    /**
     * New limits start enabled.
     */
    private boolean isEnabled = true;
    /** The day (millis) on which the user chose to ignore the limit. */
    private long ignoreToday;
    /** When (millis) the user asked to be reminded again in 15 minutes. */
    private long remindMeIn15Mins;

    /**
     * The name is the non-null key. ignoreToday and remindMeIn15Mins start at 0.
     */
    public AppLimit(@NonNull String packageName, long limitInMillisecond) {
        this.packageName = packageName;
        this.limitInMillisecond = limitInMillisecond;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public long getLimitInMillisecond() {
        return limitInMillisecond;
    }

    public void setLimitInMillisecond(long limitInMillisecond) {
        this.limitInMillisecond = limitInMillisecond;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public long getIgnoreToday() {
        return ignoreToday;
    }

    public void setIgnoreToday(long ignoreToday) {
        this.ignoreToday = ignoreToday;
    }

    public long getRemindMeIn15Mins() {
        return remindMeIn15Mins;
    }

    public void setRemindMeIn15Mins(long remindMeIn15Mins) {
        this.remindMeIn15Mins = remindMeIn15Mins;
    }

    /** A category limit keeps the category's name as its package name. */
    public boolean isCategory() {
        // Compared with the enum constant names, case-sensitively. A package name equal to a
        // constant counts as a category.
        for (AppCategory category : AppCategory.values()) {
            if (category.name().equals(packageName)) return true;
        }
        return false;
    }
}
