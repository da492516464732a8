package listeners

import android.view.View
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Serves image3 (which 0) and image8 (which 1).
 */
class Image3Or8ClickListener(private val fragment: GameFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.playImage(if (which == 0) 2 else 7)
}
