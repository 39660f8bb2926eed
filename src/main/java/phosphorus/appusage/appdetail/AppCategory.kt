package phosphorus.appusage.appdetail

import android.content.Context
import android.content.pm.ApplicationInfo
import phosphorus.appusage.R

/**
 * The categories apps are grouped in; the FEATURE_ ones are the blockers' cards and stay last. A
 * category's name can be changed by the user.
 */
enum class AppCategory(val id: Int, val nameResId: Int, val bgResId: Int) {
    NONE(0, R.string.category_none, R.color.category_none),
    SOCIAL(1, R.string.category_social, R.color.category_social),
    GAME(2, R.string.category_game, R.color.category_game),
    VIDEO(3, R.string.category_video, R.color.category_video),
    AUDIO(4, R.string.category_audio, R.color.category_audio),
    NEWS(5, R.string.category_news, R.color.category_news),
    PRODUCTIVITY(6, R.string.category_productivity, R.color.category_productivity),
    IMAGE(7, R.string.category_image, R.color.category_image),
    MAPS(8, R.string.category_maps, R.color.category_maps),
    FEATURE_KEYWORD_BLOCKER(100, R.string.content_blocker, R.color.category_feature),
    FEATURE_LIMIT_SHORTS(101, R.string.block_shorts, R.color.category_feature);

    /** A blocker's card rather than a category of apps. */
    val isFeature: Boolean get() = name.startsWith("FEATURE_")

    fun getName(context: Context?): String {
        val context = context ?: return name
        return names(context).getString(name, null) ?: context.getString(nameResId)
    }

    fun saveName(context: Context, newName: String) = names(context).edit().putString(name, newName).apply()

    fun resetName(context: Context) = names(context).edit().remove(name).apply()

    private fun names(context: Context) = context.getSharedPreferences("category_names", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun findById(id: Int): AppCategory = values().firstOrNull { it.id == id } ?: NONE

        /** The category Android gives an app, for apps the user has not sorted. */
        fun fromApplicationInfo(info: ApplicationInfo?): AppCategory = when (info?.category) {
            ApplicationInfo.CATEGORY_SOCIAL -> SOCIAL
            ApplicationInfo.CATEGORY_GAME -> GAME
            ApplicationInfo.CATEGORY_VIDEO -> VIDEO
            ApplicationInfo.CATEGORY_AUDIO -> AUDIO
            ApplicationInfo.CATEGORY_NEWS -> NEWS
            ApplicationInfo.CATEGORY_PRODUCTIVITY -> PRODUCTIVITY
            ApplicationInfo.CATEGORY_IMAGE -> IMAGE
            ApplicationInfo.CATEGORY_MAPS -> MAPS
            else -> NONE
        }
    }
}
