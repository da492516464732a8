package com.brilabex.ui.fragments.game

/**
 * Collects the slot 5 flow of the fragment's view model into [PlaneImageUpdaterSlot5].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot5(private val fragment: GameFragment) {
    /**
     * Collects [GameFragment.viewModel]'s slot5State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot5State.collect(PlaneImageUpdaterSlot5(fragment))
}
