package listeners

import android.view.View
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Serves the button (which 0), which binds the images that start without listeners, and image2
 * (which 1).
 */
class ButtonOrImage2ClickListener(private val which: Int, private val fragment: GameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 0) {
            fragment.bindSecondaryButtons()
            fragment.bindTertiaryButtons()
        } else fragment.playImage(1)
    }
}
