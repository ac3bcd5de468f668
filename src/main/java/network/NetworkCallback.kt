package network

import android.net.ConnectivityManager
import android.net.Network
import ads2.NetworkStatusViewModel

/** Posts whether the default network is up into the given live data. */
class NetworkCallback(private val liveData: NetworkStatusViewModel, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = liveData.postValue(true)

    override fun onLost(network: Network) = liveData.postValue(false)
}
