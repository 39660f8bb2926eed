package phosphorus.appusage.stats;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import phosphorus.appusage.appdetail.AppCategory;

/**
 * The apps of one category with their time together.
 */
public class UsageStatsGroup {
    /** A card shows this many app icons, so a group needs as many apps to be shown. */
    static final int SAMPLE_COUNT = 3;

    private final AppCategory appCategory;
    private final String groupAppNames;
    private final long totalTime;
    private final List<String> categoryImageSamples;

    public UsageStatsGroup(AppCategory appCategory, String groupAppNames, long totalTime, List<String> categoryImageSamples) {
        this.appCategory = appCategory;
        this.groupAppNames = groupAppNames;
        this.totalTime = totalTime;
        this.categoryImageSamples = categoryImageSamples;
    }

    public AppCategory getAppCategory() {
        return appCategory;
    }

    public String getGroupAppNames() {
        return groupAppNames;
    }

    public long getTotalTime() {
        return totalTime;
    }

    /** Package names of the group's most used apps, for their icons. */
    public List<String> getCategoryImageSamples() {
        return categoryImageSamples;
    }

    /**
     * The categories (other than NONE) with at least three apps, most used first, then the
     * blockers' cards (the FEATURE_ categories, without apps). The list is in the apps' order, so
     * the samples are the most used apps; whitelisted apps are named but not counted in the time.
     */
    public static List<UsageStatsGroup> getAllVisibleGroups(List<UsageStatsWrapper> usageStatsWrappers) {
        // LinkedHashMap keeps the order in which categories first appear. With the input sorted
        // most used first, each group's apps are then most used first.
        Map<AppCategory, List<UsageStatsWrapper>> byCategory = new LinkedHashMap<>();
        for (UsageStatsWrapper wrapper : usageStatsWrappers) {
            AppCategory category = AppCategory.findById(wrapper.getCategoryId());
            // Uncategorised apps get no card, and feature categories get theirs from the loop
            // below.
            if (category == AppCategory.NONE || category.isFeature()) continue;
            if (!byCategory.containsKey(category)) byCategory.put(category, new ArrayList<>());
            byCategory.get(category).add(wrapper);
        }
        List<UsageStatsGroup> groups = new ArrayList<>();
        for (Map.Entry<AppCategory, List<UsageStatsWrapper>> entry : byCategory.entrySet()) {
            List<UsageStatsWrapper> apps = entry.getValue();
            // A category with fewer apps than SAMPLE_COUNT gets no card. For example, two social
            // apps show no social card.
            if (apps.size() < SAMPLE_COUNT) continue;
            long total = 0;
            List<String> names = new ArrayList<>();
            List<String> samples = new ArrayList<>();
            for (UsageStatsWrapper app : apps) {
                // Example: apps of 40, 30, 20 and 10 min with the 20 min one whitelisted give a
                // total of 70 min. All four are named, and the first three are the samples.
                if (!app.isWhiteListed()) total += app.getTotalForegroundTime();
                names.add(app.getAppName());
                if (samples.size() < SAMPLE_COUNT) samples.add(app.getPackageName());
            }
            groups.add(new UsageStatsGroup(entry.getKey(), String.join(", ", names), total, samples));
        }
        // Most time first. List.sort is stable, so equal totals keep their first-seen order.
        groups.sort((a, b) -> Long.compare(b.totalTime, a.totalTime));
        // Feature cards are added after the sort, in enum order, with no apps and zero time. They
        // are present even when the input is empty.
        for (AppCategory category : AppCategory.values()) {
            if (category.isFeature()) groups.add(new UsageStatsGroup(category, "", 0, new ArrayList<>()));
        }
        return groups;
    }
}
