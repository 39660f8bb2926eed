/*
 * Fills the fragment's second list with the video-limiter toggles built from the limiters keyed by
 * id, and lets its header fold and unfold that list. It works like CategoryListSetup on a
 * different RecyclerView, header and arrow. InAppFragment calls setup on the main thread once the
 * limiters are loaded.
 */
package phosphorus.appusage.limits

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground
import phosphorus.appusage.R
import phosphorus.appusage.main.SocialMediaAdapter

internal class VideoLimiterListSetup(
    private val fragment: InAppFragment,
    private val videoLimiters: Map<String, VideoLimiterForeground>
) {
    /**
     * Changes in this list go back to the fragment's onOptionToggled. The list starts shown, so
     * the first header tap hides it.
     */
    fun setup() {
        val rv = fragment.binding.recyclerView
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())

        val header2Layout = fragment.binding.header2
        val arrowIcon2 = fragment.binding.arrowIcon2

        rv.adapter = SocialMediaAdapter(
            fragment.buildVideoLimiterItems(videoLimiters),
            listener = fragment
        )
        rv.visibility = View.VISIBLE

        header2Layout.setOnClickListener {
            toggleSection(rv, arrowIcon2, it)
        }
    }

    private fun toggleSection(
        recyclerView: RecyclerView,
        arrowIcon: ImageView,
        view: View
    ) {
        // GONE opens the list with the up arrow, and any other visibility folds it with the down
        // arrow.
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            arrowIcon.setImageResource(R.drawable.keyboard_arrow_up_24px)
        } else {
            recyclerView.visibility = View.GONE
            arrowIcon.setImageResource(R.drawable.keyboard_arrow_down_24px)
        }
    }
}
