package com.brilabex

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.brilabex.base.MainApplication
import com.brilabex.ui.activity.MainActivity
import com.brilabex.ui.fragments.SplashFragment
import com.brilabex.ui.fragments.WebViewFragment
import com.brilabex.ui.fragments.game.GameFragment
import core.NetworkMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val storage get() = (Host.context as MainApplication).shStorage

    private fun screenAfterStart(network: Boolean, adb: Boolean): Fragment? {
        val activity = Host.launch(network, adb).get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container)
    }

    @Test
    fun launchShowsSplash() {
        Host.device(network = true, adb = false)
        Host.startProcess()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SplashFragment)
    }

    @Test
    fun onlineWithoutUrlOrAdbOpensWebView() {
        assertTrue(screenAfterStart(network = true, adb = false) is WebViewFragment)
        // The splash view is gone, and its network callback with it.
        val connectivity = Host.context.getSystemService(ConnectivityManager::class.java)
        assertTrue(shadowOf(connectivity).networkCallbacks.none { it is NetworkMonitor })
    }

    @Test
    fun onlineWithAdbOpensGame() {
        assertTrue(screenAfterStart(network = true, adb = true) is GameFragment)
    }

    @Test
    fun savedUrlOpensWebViewEvenWithAdb() {
        // As a first start saves them; SharedStorage is made at this launch.
        Host.context.getSharedPreferences("shStorage", Context.MODE_PRIVATE).edit().putString("url", "https://saved.example")
            .putString("advertisingId", "ad").putString("fbDeep", "null").putString("deviceId", "device").putString("campaign", "").commit()
        assertEquals("https://saved.example", Host.loadedUrl(Host.launch(network = true, adb = true).get()))
    }

    @Test
    fun offlineOpensGame() {
        assertTrue(screenAfterStart(network = false, adb = false) is GameFragment)
    }

    @Test
    fun adbOffIsSavedAndRunsStartupWork() {
        Host.launch(network = true, adb = false)
        assertTrue(Host.idleUntil { storage.campaign.value != null })
        assertEquals("0", storage.prefs.getString("adbState", null))
        assertEquals("0", storage.adbState.value)
        assertEquals(storage.advertisingId.value, storage.prefs.getString("advertisingId", null))
    }

    @Test
    fun adbOnIsSavedAndSkipsStartupWork() {
        val start = Host.launch(network = true, adb = true)
        assertTrue(Host.idleUntil { storage.adbState.value != null })
        assertEquals("1", storage.prefs.getString("adbState", null))
        // Nor does a destroyed activity start it.
        start.pause().stop().destroy()
        storage.adbState.value = "0"
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(storage.advertisingId.value)
    }
}
