package com.brilabex.ui.fragments.game

import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the text of the status.
 * @property fragment The [GameFragment] whose binding holds the status view.
 */
class StatusTextUpdater(private val fragment: GameFragment) : FlowCollector<String> {
    /**
     * Sets the text of the status.
     * @param value The new status text.
     */
    override suspend fun emit(value: String) {
        // The binding is read on every emission, so each status goes to the current view.
        fragment.binding.statusText.text = value
    }
}
