// Stand-in for the device's advertising-id service (Play services), which these machines lack:
// one random id per install, kept in its own preferences. A test may play a device without the
// service, where the lookup throws.
package advertising

import android.content.Context
import services.ServicesUnavailableException
import java.util.UUID

object AdvertisingIdProvider {

    class Info(val id: String)

    var available = true

    fun getInfo(context: Context): Info {
        if (!available) throw ServicesUnavailableException("Play services is not available")
        val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
        val id = prefs.getString("id", null) ?: UUID.randomUUID().toString()
        prefs.edit().putString("id", id).apply()
        return Info(id)
    }
}
