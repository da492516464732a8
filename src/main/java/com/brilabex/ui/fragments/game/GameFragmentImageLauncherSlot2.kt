package com.brilabex.ui.fragments.game

/**
 * Collects the slot 2 flow of the fragment's view model into [PlaneImageUpdaterSlot2].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot2(private val fragment: GameFragment) {
    /**
     * Collects [GameFragment.viewModel]'s slot2State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot2State.collect(PlaneImageUpdaterSlot2(fragment))
}
