/*
 * Checks the URL the web view loads. On first start, the URL is built from the AppsFlyer UID and
 * the advertising id, and it is then saved under "url". A saved URL is loaded as is.
 * WebViewViewModel.urlCollector adds sub_id_1 from the campaign, or else from the deep link.
 */
package com.brilabex

import app.viewmodel.WebViewViewModel
import com.appsflyer.AppsFlyerLib
import com.brilabex.base.MainApplication
import com.brilabex.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.SharedStorage

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private val storage get() = (Host.context as MainApplication).shStorage

    @Test
    fun firstStartBuildsShowsAndSavesUrl() {
        val activity = Host.launch().get()
        val url = Host.loadedUrl(activity)
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity)
        // There is no sub_id_1 because the stubs give an organic empty campaign and no deep link.
        assertEquals("https://app.example?deviceId=$uid&ad_id=${storage.advertisingId.value}", url)
        // Saved on the IO thread once emitted.
        assertTrue(Host.idleUntil { storage.prefs.getString("url", null) == url })
    }

    @Test
    fun savedUrlIsShown() {
        // commit() writes synchronously, so the URL is stored before launch.
        storage.prefs.edit().putString("url", "https://saved.example/page").commit()
        assertEquals("https://saved.example/page", Host.loadedUrl(Host.launch().get()))
    }

    @Test
    fun urlCarriesDeviceIdAndCampaignElseDeepLink() {
        fun build(campaign: String, deepLink: String): String {
            val storage = SharedStorage(Host.context)
            // Each case starts without a saved "url", so the URL must be built from the four
            // values set below.
            storage.prefs.edit().clear().commit()
            val viewModel = WebViewViewModel(storage)
            val url = runBlocking {
                // UNDISPATCHED starts collecting at once, so the collector is waiting before any
                // value is set.
                val url = async(start = CoroutineStart.UNDISPATCHED) { viewModel.urlCollector.first() }
                storage.advertisingId.value = "ad"
                storage.deviceId.value = "device"
                storage.campaign.value = campaign
                storage.fbDeep.value = deepLink
                // If no URL comes within 5000 ms, TimeoutCancellationException fails the test.
                withTimeout(5000) { url.await() }
            }
            // Saved once emitted.
            assertTrue(Host.idleUntil { storage.prefs.getString("url", null) == url })
            return url
        }
        // The campaign wins over the deep link.
        assertEquals("https://app.example?deviceId=device&ad_id=ad&sub_id_1=camp", build("camp", "link"))
        // An empty campaign falls back to the deep link.
        assertEquals("https://app.example?deviceId=device&ad_id=ad&sub_id_1=link", build("", "link"))
        // The deep link "null" counts as none, so no sub_id_1 is added.
        assertEquals("https://app.example?deviceId=device&ad_id=ad", build("", "null"))
    }
}
