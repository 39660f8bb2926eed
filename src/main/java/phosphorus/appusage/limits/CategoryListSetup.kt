/*
 * Fills the fragment's first list with the two content-blocker toggles built from the stored
 * categories, and lets its header fold and unfold that list. setup touches the binding's views, so
 * it must run on the main thread after onCreateView has inflated them; InAppFragment calls it once
 * the category load returns.
 */
package phosphorus.appusage.limits

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import phosphorus.appusage.R
import phosphorus.appusage.main.SocialMediaAdapter

internal class CategoryListSetup(
    private val fragment: InAppFragment,
    private val categories: List<CategoryToBlock>
) {
    /**
     * Passing the fragment as listener sends each switch change back to its onOptionToggled. The
     * list starts shown, so the first header tap hides it.
     */
    fun setup() {
        val rv1 = fragment.binding.recyclerView1
        rv1.layoutManager = LinearLayoutManager(fragment.requireContext())

        val header1Layout = fragment.binding.header1
        val arrowIcon1 = fragment.binding.arrowIcon1

        rv1.adapter = SocialMediaAdapter(
            fragment.buildContentBlockerItems(categories),
            listener = fragment
        )
        rv1.visibility = View.VISIBLE

        header1Layout.setOnClickListener {
            toggleSection(rv1, arrowIcon1, it)
        }
    }

    private fun toggleSection(
        recyclerView: RecyclerView,
        arrowIcon: ImageView,
        view: View
    ) {
        // Only GONE counts as hidden: a hidden list opens with the up arrow, and any other
        // visibility folds to GONE with the down arrow.
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            arrowIcon.setImageResource(R.drawable.keyboard_arrow_up_24px)
        } else {
            recyclerView.visibility = View.GONE
            arrowIcon.setImageResource(R.drawable.keyboard_arrow_down_24px)
        }
    }
}
