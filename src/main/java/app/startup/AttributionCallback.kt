package app.startup

import com.appsflyer.AppsFlyerConversionListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the AppsFlyer callbacks to a suspended coroutine. Missing data, no "campaign" key, a
 * campaign that is not a string and a failed lookup all resume with an empty string.
 */
class AttributionCallback(private val continuation: Continuation<String>): AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData == null || !conversionData.containsKey("campaign")) {
            continuation.resume("")
        }else{
            continuation.resume(conversionData["campaign"] as? String ?: "")
        }
    }

    override fun onConversionDataFail(error: String?) {
        continuation.resume("")
    }

    /**
     * Open and attribution failures do not resume the continuation.
     */
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(error: String?) {
    }
}
