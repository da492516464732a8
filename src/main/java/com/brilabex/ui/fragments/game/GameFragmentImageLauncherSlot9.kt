package com.brilabex.ui.fragments.game

/**
 * Collects the slot 9 flow of the fragment's view model into [PlaneImageUpdaterSlot9].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot9(private val fragment: GameFragment) {
    /**
     * Collects [GameFragment.viewModel]'s slot9State; the collection never completes.
     */
    suspend fun invokeSuspend() = fragment.viewModel.slot9State.collect(PlaneImageUpdaterSlot9(fragment))
}
