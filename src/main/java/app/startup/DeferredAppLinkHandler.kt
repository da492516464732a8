package app.startup

import android.content.Context
import com.brilabex.ui.activity.MainActivity
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Sets activity.fbDeep from the deferred link's target URI, the text "null" when there is none,
 * and resumes the continuation.
 */
class DeferredAppLinkHandler(
    context: Context,
    private val continuation: Continuation<Any?>,
    private val activity: MainActivity
) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        activity.fbDeep.set(appLinkData?.targetUri.toString())
        continuation.resume(activity.fbDeep)
    }
}
