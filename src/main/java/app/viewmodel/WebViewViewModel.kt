/*
 * Builds a page URL from stored identifiers and hands it to collectors through a replaying flow.
 * The first URL is cached in preferences, so later runs reuse it instead of building a new one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import storage.SharedStorage

class WebViewViewModel(
    val shStorage: SharedStorage
) : ViewModel() {

    // ---------- генерация / кэш URL ----------
    val urlCollector = MutableSharedFlow<String>(replay = 1)

    /**
     * stateIn with Eagerly starts collecting at once in viewModelScope, so the URL is built even
     * before anyone observes urlCollector. The returned StateFlow is unused.
     */
    init {
        // кампания идёт в sub_id_1, идентификатор устройства — в deviceId
        combine(shStorage.advertisingId.filterNotNull(), shStorage.deviceId.filterNotNull(), shStorage.campaign.filterNotNull(), shStorage.fbDeep.filterNotNull()){ adId, deviceId, campaign, fbDeep ->
           buildAndSaveUrl(adId, campaign, deviceId, fbDeep)
        }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, Unit)
    }

    private suspend fun buildAndSaveUrl(adId: String, subId1: String, deviceId: String, subId2: String) {
        if (shStorage.prefs.getString("url", null) != null) {
            val url = shStorage.prefs.getString("url", null).toString()
            urlCollector.emit(url)
            return
        }
        var url = "https://app.example?deviceId=$deviceId&ad_id=$adId"
        // Campaign takes precedence over fbDeep. For example, campaign "" and fbDeep "abc" gives
        // &sub_id_1=abc, while fbDeep "null" adds nothing.
        if (subId1.isNotEmpty()) {
            url += "&sub_id_1=$subId1"
        } else if (subId2.isNotEmpty() && subId2 != "null") {
            url += "&sub_id_1=$subId2"
        }
        // With replay = 1, a collector that subscribes later still receives this URL.
        urlCollector.emit(url)
        shStorage.prefs.edit().putString("url", url).apply()
    }

}
