package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 3.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot3(private val fragment: GameFragment) : FlowCollector<Boolean> {
    /**
     * Sets the slot 3 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) =
        fragment.binding.image3.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
}
