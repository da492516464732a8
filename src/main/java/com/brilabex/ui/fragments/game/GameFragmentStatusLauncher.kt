package com.brilabex.ui.fragments.game

/**
 * Collects the status flow of the fragment's view model into [StatusTextUpdater].
 * @property fragment The [GameFragment] whose view model and views are used.
 */
class GameFragmentStatusLauncher(private val fragment: GameFragment) {

    /**
     * Collects [GameFragment.viewModel]'s status; the collection never completes.
     */
    suspend fun invokeSuspend(): Nothing =
        fragment.viewModel.status.collect(StatusTextUpdater(fragment))
}
