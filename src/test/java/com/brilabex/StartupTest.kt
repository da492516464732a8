/*
 * Checks the startup work that StartupObserver runs when it receives "0". Each test launches with
 * adb=true, emits by hand and then reads the application's shared storage and its preferences. The
 * tests cover values stored in advance, values fetched from the services, an advertising-id lookup
 * that throws, and each branch of AttributionCallback.
 */
package com.brilabex

import advertising.AdvertisingIdProvider
import app.startup.AttributionCallback
import com.appsflyer.AppsFlyerLib
import com.brilabex.base.MainApplication
import com.brilabex.ui.activity.StartupObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlin.concurrent.thread
import kotlin.coroutines.suspendCoroutine

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * A getter, so each read goes through the current Host.context.
     */
    private val storage get() = (Host.context as MainApplication).shStorage

    @Test
    fun storedValuesAreUsedAndStored() {
        storage.edit("advertisingId", "ad-1")
        storage.edit("campaign", "camp-1")
        // ADB on: the app does not start the work itself.
        val activity = Host.launch(adb = true).get()
        // runBlocking holds the test until emit returns, so the checks below see the work's
        // result.
        runBlocking { StartupObserver<String>(activity).emit("0") }
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity)
        // fbDeep holds the text "null" because the app-link stub answers with no link; deviceId
        // equals this UID because the AppsFlyer stub keeps one id in its own preferences.
        assertEquals(listOf("ad-1", "null", uid, "camp-1"),
            listOf(storage.advertisingId.value, storage.fbDeep.value, storage.deviceId.value, storage.campaign.value))
        // The same four values must also be written to the preferences under these keys.
        assertEquals(listOf("ad-1", "null", uid, "camp-1"),
            listOf("advertisingId", "fbDeep", "deviceId", "campaign").map { storage.prefs.getString(it, null) })
        // The app does not initialise OneSignal, which keeps the external id until it is.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").any { it.msg.contains("setExternalUserId()") })
    }

    @Test
    fun missingValuesComeFromTheServicesAndOnlyZeroStarts() {
        val activity = Host.launch(adb = true).get()
        // Any value other than "0", such as "1", leaves the advertising id unset.
        runBlocking { StartupObserver<String>(activity).emit("1") }
        assertNull(storage.advertisingId.value)
        runBlocking { StartupObserver<String>(activity).emit("0") }
        // The provider stub stores its id, so this second lookup returns the id the startup saved.
        assertEquals(AdvertisingIdProvider.getInfo(activity).id, storage.advertisingId.value)
        // An organic install has no campaign.
        assertEquals("", storage.campaign.value)
    }

    @Test
    fun unavailableAdvertisingIdStillStoresTheRest() {
        val activity = Host.launch(adb = true).get()
        // With this flag off, the provider stub throws ServicesUnavailableException.
        AdvertisingIdProvider.available = false
        try {
            // The work runs on its own thread, so a hang leaves it alive after join(5000) instead
            // of blocking the test.
            val work = thread { runBlocking { StartupObserver<String>(activity).emit("0") } }
            work.join(5000)
            assertFalse(work.isAlive)
        } finally {
            // The flag lives on a shared object, so it is set back even when an assertion fails.
            AdvertisingIdProvider.available = true
        }
        assertNull(storage.advertisingId.value)
        // The rest is still stored: no deep link and the organic empty campaign.
        assertEquals(listOf("null", ""), listOf(storage.fbDeep.value, storage.campaign.value))
    }

    @Test
    fun attributionCallbackBranches() {
        // Suspends until the callback resumes the continuation with its answer.
        fun answer(call: (AttributionCallback) -> Unit) = runBlocking { suspendCoroutine<String> { call(AttributionCallback(it)) } }
        assertEquals("summer", answer { it.onConversionDataSuccess(mutableMapOf("campaign" to "summer")) })
        assertEquals("", answer { it.onConversionDataSuccess(mutableMapOf("af_status" to "Organic")) })
        assertEquals("", answer { it.onConversionDataSuccess(null) })
        // A campaign key mapped to null also gives "", like a missing key.
        assertEquals("", answer { it.onConversionDataSuccess(hashMapOf<String, Any?>("campaign" to null) as MutableMap<String, Any>) })
        assertEquals("", answer { it.onConversionDataFail("offline") })
    }
}
