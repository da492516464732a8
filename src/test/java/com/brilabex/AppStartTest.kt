package com.brilabex

import com.brilabex.ui.activity.MainActivity
import com.brilabex.ui.fragments.SplashFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchShowsSplash() {
        val activity = Host.launch().get()
        println(activity.supportFragmentManager.findFragmentById(R.id.container))
    }
}
