package listeners

import android.view.View
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Serves image9 (which 0) and image1 (which 1).
 */
class Image9Or1ClickListener(private val fragment: GameFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.playImage(if (which == 0) 8 else 0)
}
