package com.brilabex

import android.os.Looper
import android.widget.ImageView
import com.brilabex.ui.fragments.game.GameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    // ADB on opens the game.
    private fun openGame(): GameFragment {
        val activity = Host.launch(adb = true).get()
        mainLooper.idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as GameFragment
    }

    private fun shown(image: ImageView) = shadowOf(image.drawable).createdFromResId

    /** Lets the wins counted on other threads reach the screen. */
    private fun settle() {
        Thread.sleep(200)
        mainLooper.idle()
    }

    private fun assertPlayed(image: ImageView) =
        assertTrue(shown(image) == R.drawable.coin || shown(image) == R.drawable.pilot)

    @Test
    fun gameShowsWinsAndStatus() {
        val game = openGame()
        // A round on image 1 may still be counting a win on another thread.
        assertTrue(Host.idleUntil {
            game.binding.tvWins.text.toString() == "${game.viewModel.winCounter.value}" &&
                game.binding.statusText.text.toString() == game.viewModel.status.value
        })
    }

    @Test
    fun tapPlaysImageAndCountsAttempt() {
        val game = openGame()
        assertEquals(R.drawable.plane, shown(game.binding.image3))
        game.binding.image3.performClick()
        mainLooper.idle()
        assertTrue(game.viewModel.imageFlag2.value!!)
        assertPlayed(game.binding.image3)
        assertTrue(ShadowToast.getTextOfLatestToast() in listOf("You win!", "Try again"))
        assertEquals(1, game.attempts)
    }

    @Test
    fun buttonBindsTheRestAndThirdTapRestarts() {
        val game = openGame()
        val b = game.binding
        val unbound = listOf(b.image4, b.image2, b.image8, b.image7, b.image1, b.image5)
        assertTrue(unbound.none { it.hasOnClickListeners() })
        b.button.performClick()
        assertTrue(unbound.all { it.hasOnClickListeners() })

        b.image7.performClick()
        b.image8.performClick()
        mainLooper.idle()
        assertPlayed(b.image7)
        assertPlayed(b.image8)
        b.image2.performClick()
        assertFalse(b.image3.hasOnClickListeners())
        settle()
        mainLooper.idleFor(Duration.ofMillis(500))
        val images = listOf(b.image1, b.image2, b.image3, b.image4, b.image5, b.image6, b.image7, b.image8, b.image9)
        assertTrue(images.all { shown(it) == R.drawable.plane && it.hasOnClickListeners() })
        assertEquals(0, game.attempts)
        // Played again after the restart.
        b.image7.performClick()
        mainLooper.idle()
        assertPlayed(b.image7)
    }

    @Test
    fun winRaisesCounterAndCredits() {
        val game = openGame()
        settle()
        val wins = game.viewModel.winCounter.value
        val credits = game.viewModel.shStorage.prefs.getInt("win", 0)
        game.viewModel.incrementWinCounter()
        // A win may start another round on image 1, so more wins may follow: each is worth 10.
        assertTrue(Host.idleUntil {
            val won = game.viewModel.winCounter.value - wins
            val total = credits + 10 * won
            won >= 1 && game.viewModel.shStorage.prefs.getInt("win", 0) == total &&
                game.binding.tvWins.text.toString() == "${game.viewModel.winCounter.value}" &&
                game.binding.statusText.text.toString() == "$total"
        })
        // An even count shows the coin on image 4 too.
        assertTrue(Host.idleUntil {
            if (game.viewModel.winCounter.value % 2 == 1) game.viewModel.incrementWinCounter()
            shown(game.binding.image4) == R.drawable.coin
        })
    }
}
