package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 4.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot4(private val fragment: GameFragment) : FlowCollector<Boolean> {
    /**
     * Sets the slot 4 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) =
        fragment.binding.image4.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
}
