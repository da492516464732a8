package splash

import androidx.lifecycle.Observer
import com.brilabex.ui.fragments.SplashFragment
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Offline, every splash state opens the game.
 */
class OfflineObserver(private val fragment: SplashFragment) : Observer<String> {
    override fun onChanged(value: String?) = fragment.open(GameFragment())
}
