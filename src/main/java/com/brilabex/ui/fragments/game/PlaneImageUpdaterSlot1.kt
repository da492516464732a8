package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 1.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot1(private val fragment: GameFragment) : FlowCollector<Boolean> {

    /**
     * Sets the slot 1 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) =
        fragment.binding.image1.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
}
