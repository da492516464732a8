package listeners

import app.viewmodel.ImageClickAction
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Plays the image of [step]: sets its flag, counts the attempt and restarts at the limit.
 */
internal fun GameFragment.playImage(step: Int) {
    ImageClickAction(step, viewModel).perform()
    attempts++
    restartAfterLimit()
}
