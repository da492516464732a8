// Stand-in for the device's advertising-id service (Play services), which these machines lack:
// one random id per install, kept in its own preferences.
package advertising

import android.content.Context
import java.util.UUID

object AdvertisingIdProvider {

    class Info(val id: String)

    fun getInfo(context: Context): Info {
        val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
        val id = prefs.getString("id", null) ?: UUID.randomUUID().toString()
        prefs.edit().putString("id", id).apply()
        return Info(id)
    }
}
