package com.brilabex.ui.fragments.game

/**
 * Collects the slot 8 flow of the fragment's view model into [PlaneImageUpdaterSlot8].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentImageLauncherSlot8(
    private val fragment: GameFragment
) {
    /**
     * Collects [GameFragment.viewModel]'s slot8State; the collection never completes.
     */
    suspend fun invokeSuspend() =
        fragment.viewModel.slot8State.collect(PlaneImageUpdaterSlot8(fragment))
}
