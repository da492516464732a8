package observers

import androidx.lifecycle.Observer
import com.brilabex.ui.fragments.SplashFragment
import com.brilabex.ui.fragments.WebViewFragment
import com.brilabex.ui.fragments.game.GameFragment

/**
 * Online routing by the splash state: "0" (a URL is saved) and "3" open the web view, "1" (ADB on)
 * opens the game.
 */
class StateObserver(kind: Int, private val fragment: SplashFragment) : Observer<String> {
    override fun onChanged(value: String?) {
        when (value) {
            "0", "3" -> fragment.open(WebViewFragment())
            "1" -> fragment.open(GameFragment())
        }
    }
}
