/*
 * Collects startup attribution data and saves it. run starts three jobs at once in the given
 * scope: one finds the advertising id, one reads the campaign from AppsFlyer conversion data, and
 * one fetches the deferred Facebook app link. Each job writes its result into a holder on the
 * activity. After all three finish, run reads the AppsFlyer device UID and copies the four holders
 * into storage, both through edit and into the storage field's value. It then registers the
 * advertising id with OneSignal.
 */
package app.startup

import advertising.AdvertisingIdProvider
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.onesignal.OneSignal
import com.brilabex.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import services.ServicesUnavailableException

class StartWorkCoroutine(private val scope: CoroutineScope, private val activity: MainActivity) {

    suspend fun run(){
        val advertisingIdJob = scope.async{ AdvertisingIdJob(activity).run() }
        val conversionDataJob = scope.async { ConversionDataJob(activity).run() }
        val fbDeepLinkJob = scope.async { FbDeepLinkJob(activity).run() }

        // The order of the arguments does not matter, since results are read from the activity
        // holders and not from the Deferred values.
        awaitAll(advertisingIdJob, fbDeepLinkJob, conversionDataJob)

        // The UID is read only after the jobs finish, and a null UID is stored as an empty string.
        activity.deviceId.set(
            AppsFlyerLib.getInstance().getAppsFlyerUID(activity.getApplicationContext())
                ?: ""
        )

        val advertisingId = activity.advertisingId.get()
        activity.getStorage().edit("advertisingId", advertisingId)
        activity.getStorage().advertisingId.value = advertisingId

        val fbDeep = activity.fbDeep.get()
        activity.getStorage().edit("fbDeep", fbDeep)
        activity.getStorage().fbDeep.value = fbDeep

        val deviceId = activity.deviceId.get()
        activity.getStorage().edit("deviceId", deviceId)
        activity.getStorage().deviceId.value = deviceId

        val campaign = activity.campaign.get()
        activity.getStorage().edit("campaign", campaign)
        activity.getStorage().campaign.value = campaign

        OneSignal.setExternalUserId(activity.advertisingId.get(), null, null)

    }

    class AdvertisingIdJob(private val activity: MainActivity){
        /**
         * Resumes with the activity's holder itself rather than the id string, and run ignores
         * this value.
         */
        suspend fun run()= suspendCoroutine<Any?> { continuation ->
            var advertisingId= activity.getStorage().getAdvertisingId()
            // A stored id skips the provider lookup entirely.
            if (advertisingId == null) {
                // On failure the id stays unset, and the continuation is resumed all the same
                try {
                    advertisingId = AdvertisingIdProvider.getInfo(activity.getApplicationContext()).id.toString()
                    activity.advertisingId.set(advertisingId)
                    continuation.resume(activity.advertisingId)
                } catch (e: IOException) {
                    e.printStackTrace()
                    continuation.resume(activity.advertisingId)
                } catch (e: ServicesUnavailableException) {
                    e.printStackTrace()
                    continuation.resume(activity.advertisingId)
                }
            } else {
                activity.advertisingId.set(advertisingId)
                Log.d("MainActivity","gettingAdvertisingId end")
                continuation.resume(activity.advertisingId)
            }
        }
    }

    class FbDeepLinkJob(private val activity: MainActivity){
        /**
         * run stays suspended at awaitAll until DeferredAppLinkHandler resumes this continuation.
         */
        suspend fun run()= suspendCoroutine<Any?> { continuation ->
            AppLinkData.fetchDeferredAppLinkData(activity, DeferredAppLinkHandler(activity, continuation, activity))
        }
    }

    class ConversionDataJob(private val activity: MainActivity){
        suspend fun run(){
            var conversionData = activity.getStorage().getCampaign()
            // Only null triggers the AppsFlyer path, so a stored campaign is reused even when it
            // is empty. Otherwise start leads to AttributionCallback, which resumes with the
            // campaign or an empty string.
            if (conversionData == null) {
                conversionData = suspendCoroutine<String> { continuation ->
                    AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AttributionCallback(continuation), activity)
                    AppsFlyerLib.getInstance().start(activity)
                }
            }
            activity.campaign.set(conversionData)
        }
    }
}
