package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 7.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot7(private val fragment: GameFragment) : FlowCollector<Boolean> {
    /**
     * Sets the slot 7 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) =
        fragment.binding.image7.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
}
