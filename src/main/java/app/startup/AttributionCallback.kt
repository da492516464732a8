package app.startup

import com.appsflyer.AppsFlyerConversionListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the AppsFlyer callbacks to a suspended coroutine. Missing data, no "campaign" key, a
 * campaign that is not a string and a failed lookup all resume with an empty string.
 */
class AttributionCallback(private val continuation: Continuation<String>): AppsFlyerConversionListener {
    override fun onConversionDataSuccess(p0: MutableMap<String, Any>?) {
        if (p0 == null || !p0.containsKey("campaign")) {
            continuation.resume("")
        }else{
            continuation.resume(p0["campaign"] as? String ?: "")
        }
    }

    override fun onConversionDataFail(p0: String?) {
        continuation.resume("")
    }

    /**
     * Open and attribution failures do not resume the continuation.
     */
    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(p0: String?) {
    }
}
