package com.brilabex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.brilabex.ui.activity.MainActivity
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Plays the device for the app under Robolectric: sets the network and ADB state the app reads, runs
 * the init provider a device runs at process start, and launches MainActivity as a launcher does.
 */
object Host {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun device(network: Boolean, adb: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        if (network) {
            for (n in connectivity.allNetworks) {
                val capabilities = ShadowNetworkCapabilities.newInstance()
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(connectivity).setNetworkCapabilities(n, capabilities)
            }
        } else {
            shadowOf(connectivity).clearAllNetworks()
        }
        Settings.Global.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, if (adb) 1 else 0)
    }

    /** What a device does at process start: run the manifest's init provider. */
    fun startProcess() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.brilabex.FacebookInitProvider")
    }

    fun launch(network: Boolean = true, adb: Boolean = false): ActivityController<MainActivity> {
        device(network, adb)
        startProcess()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The URL that the web view on screen has loaded, once it has loaded one. */
    fun loadedUrl(activity: MainActivity): String? {
        var url: String? = null
        idleUntil {
            url = activity.supportFragmentManager.findFragmentById(R.id.container)?.view
                ?.let { shadowOf(it as WebView).lastLoadedUrl }
            url != null
        }
        return url
    }

    /** Runs the main looper until the condition holds or the time is up; the start-up work runs on other threads. */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }
}
