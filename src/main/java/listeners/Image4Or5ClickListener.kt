package listeners

import android.view.View
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Serves image4 (which 0) and image5 (which 1).
 */
class Image4Or5ClickListener(private val which: Int, private val fragment: GameFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.playImage(if (which == 0) 3 else 4)
}
