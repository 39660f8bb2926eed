/*
 * When the fade-out ends, swaps the toggle icon to stop or play, then starts the fade-in animator.
 */
package phosphorus.appusage.limits

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.ImageView

import phosphorus.appusage.R

class ToggleAnimationListener(
    private val isPlaying: Boolean,
    private val view: ImageView,
    val animator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (isPlaying) {
            view.setImageResource(R.drawable.ic_stop)
        } else {
            view.setImageResource(R.drawable.ic_play)
        }
        // Because it starts after the swap, the fade-in reveals the new icon.
        animator.start()
    }
}
