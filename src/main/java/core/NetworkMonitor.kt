package core

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/**
 * Follows the default network: connectionState is true while one is available.
 */
class NetworkMonitor : ConnectivityManager.NetworkCallback() {

    var isConnected = false

    val connectionState = MutableLiveData<Boolean>()

    override fun onAvailable(network: Network) {
        isConnected = true
        connectionState.postValue(true)
    }

    override fun onLost(network: Network) {
        isConnected = false
        connectionState.postValue(false)
    }
}
