package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 2.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot2(private val fragment: GameFragment) : FlowCollector<Boolean> {
    /**
     * Sets the slot 2 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) {
        // playRound is called only for true, and again on every true emission; false always shows
        // the plane drawable.
        fragment.binding.image2.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
    }
}
