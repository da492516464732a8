package storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's preferences, and the start-up values as flows. Each value's flow starts with the value
 * saved by an earlier start (empty on a fresh install) and is set from IO threads once it is known.
 */
class SharedStorage(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shStorage", Context.MODE_PRIVATE)

    val adbState = MutableStateFlow<String?>(null)
    val advertisingId = MutableStateFlow(prefs.getString("advertisingId", null))
    val fbDeep = MutableStateFlow(prefs.getString("fbDeep", null))
    val deviceId = MutableStateFlow(prefs.getString("deviceId", null))
    val campaign = MutableStateFlow(prefs.getString("campaign", null))

    fun edit(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getAdvertisingId(): String? = prefs.getString("advertisingId", null)

    fun getCampaign(): String? = prefs.getString("campaign", null)
}
