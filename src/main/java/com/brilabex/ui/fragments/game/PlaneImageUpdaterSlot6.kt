package com.brilabex.ui.fragments.game

import com.brilabex.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the image of slot 6.
 * @property fragment The [GameFragment] whose binding holds the image view.
 */
class PlaneImageUpdaterSlot6(private val fragment: GameFragment) : FlowCollector<Boolean> {
    /**
     * Sets the slot 6 image: the drawable from [GameFragment.playRound] when [value] is true,
     * otherwise the plane drawable.
     */
    override suspend fun emit(value: Boolean) {
        // Each emission replaces the slot 6 image; playRound runs only when value is true, once
        // per emission.
        fragment.binding.image6.setImageResource(
            if (value) fragment.playRound() else R.drawable.plane
        )
    }
}
