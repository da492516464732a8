package storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's preferences, and the start-up values as flows. The flows start empty and are set from
 * IO threads once each value is known.
 */
class SharedStorage(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shStorage", Context.MODE_PRIVATE)

    val adbState = MutableStateFlow<String?>(null)
    val advertisingId = MutableStateFlow<String?>(null)
    val fbDeep = MutableStateFlow<String?>(null)
    val deviceId = MutableStateFlow<String?>(null)
    val campaign = MutableStateFlow<String?>(null)

    fun edit(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getAdvertisingId(): String? = prefs.getString("advertisingId", null)

    fun getCampaign(): String? = prefs.getString("campaign", null)
}
