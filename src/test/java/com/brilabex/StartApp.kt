/*
 * Starts MainActivity under Robolectric and reports which fragment sits in R.id.container, once
 * right after create and again after waiting through Host.idleUntil until a WebViewFragment has
 * loaded a URL or a GameFragment is shown. When a URL was loaded it is printed; on the game
 * screen, the texts of three views are printed. The screen and url helpers read the container
 * fragment and, for a web view, the last URL its Robolectric shadow recorded.
 */
package com.brilabex

import android.webkit.WebView
import android.widget.TextView
import com.brilabex.ui.activity.MainActivity
import com.brilabex.ui.fragments.WebViewFragment
import com.brilabex.ui.fragments.game.GameFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command, not part of the test run: starts the app from MainActivity on a
 * device with -Dnetwork=on|off and -Dadb=on|off, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Only the exact value "on" counts as on, so -Dadb=yes gives false; network defaults to on
        // and adb to off.
        Host.device(System.getProperty("network", "on") == "on", System.getProperty("adb", "off") == "on")
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // buildActivity does not run onCreate, so this sits between building the controller and
        // create(), before MainActivity's onCreate runs.
        Host.startProcess()
        controller.create()
        // Safe calls print "screen: null" when the container is still empty.
        println("screen: ${screen(controller.get())?.javaClass?.simpleName}")
        controller.start().resume().visible()
        // A loaded URL only counts when the container holds a WebViewFragment whose view exists.
        Host.idleUntil(10_000) { url(controller.get()) != null || screen(controller.get()) is GameFragment }
        val activity = controller.get()
        println("screen: ${screen(activity)?.javaClass?.simpleName}")
        url(activity)?.let { println("web view loaded: $it") }
        if (screen(activity) is GameFragment) {
            for (id in listOf(R.id.tvWins, R.id.statusText, R.id.button)) {
                // getResourceEntryName gives the id's own name, such as tvWins; requireViewById
                // throws when the activity lacks that view.
                println("${activity.resources.getResourceEntryName(id)}: ${activity.requireViewById<TextView>(id).text}")
            }
        }
    }

    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * The fragment's root view is cast to WebView; this yields null when the screen is not a
     * WebViewFragment or its view is not created yet.
     */
    private fun url(activity: MainActivity) = (screen(activity) as? WebViewFragment)?.view?.let { shadowOf(it as WebView).lastLoadedUrl }
}
