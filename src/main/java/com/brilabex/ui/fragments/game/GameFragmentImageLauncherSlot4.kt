package com.brilabex.ui.fragments.game

/**
 * Collects the slot 4 flow of the fragment's view model into [PlaneImageUpdaterSlot4].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot4(private val fragment: GameFragment) {
    /**
     * Collects [GameFragment.viewModel]'s slot4State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot4State.collect(PlaneImageUpdaterSlot4(fragment))
}
