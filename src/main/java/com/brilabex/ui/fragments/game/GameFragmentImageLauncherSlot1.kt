package com.brilabex.ui.fragments.game

/**
 * Collects the slot 1 flow of the fragment's view model into [PlaneImageUpdaterSlot1].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot1(private val fragment: GameFragment) {

    /**
     * Collects [GameFragment.viewModel]'s slot1State; the collection never completes.
     */
    suspend fun invokeSuspend() =
        fragment.viewModel.slot1State.collect(PlaneImageUpdaterSlot1(fragment))
}
