package phosphorus.appusage.model

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.utils.StatUtils

/** An installed app with its label and category. */
data class AppItem(val info: ApplicationInfo, val appName: String, var categoryId: Int)

/** The installed apps with their categories, sorted by name. */
fun getSortedAppItems(packageManager: PackageManager, categories: List<PackageCategory?>): List<AppItem> =
    StatUtils.getInstalledApps(packageManager)
        .map { AppItem(it, packageManager.getApplicationLabel(it).toString(), StatUtils.getCategoryId(it, categories.filterNotNull())) }
        .sortedBy { it.appName.lowercase() }
