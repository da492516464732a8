package listeners

import android.view.View
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Serves image6 (which 0) and image7 (which 1).
 */
class Image6Or7ClickListener(private val fragment: GameFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.playImage(if (which == 0) 5 else 6)
}
