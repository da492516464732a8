package com.brilabex.ui.fragments.game

/**
 * Collects the slot 3 flow of the fragment's view model into [PlaneImageUpdaterSlot3].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot3(private val fragment: GameFragment) {

    /**
     * Collects [GameFragment.viewModel]'s slot3State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot3State.collect(PlaneImageUpdaterSlot3(fragment))
}
