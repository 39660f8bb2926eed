package phosphorus.appusage.appdetail

import android.content.Context
import android.widget.ArrayAdapter
import phosphorus.appusage.R

/** The app categories (not the blockers' cards), in AppCategory's order. */
class CategorySpinnerAdapter(context: Context) : ArrayAdapter<String>(
    context, R.layout.spinner_item, android.R.id.text1, CATEGORIES.map { it.getName(context) }
) {
    fun getCategory(position: Int): AppCategory = CATEGORIES[position]

    companion object {
        private val CATEGORIES = AppCategory.values().filter { !it.isFeature }
    }
}
