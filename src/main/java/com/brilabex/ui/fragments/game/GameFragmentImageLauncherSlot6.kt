package com.brilabex.ui.fragments.game

/**
 * Collects the slot 6 flow of the fragment's view model into [PlaneImageUpdaterSlot6].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot6(private val fragment: GameFragment) {
    /**
     * Collects [GameFragment.viewModel]'s slot6State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot6State.collect(PlaneImageUpdaterSlot6(fragment))
}
