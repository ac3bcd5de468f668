package ads2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import network.NetworkCallback

class NetworkStatusViewModel : MutableLiveData<Boolean>() {
    private var connectivityManagerCallback: NetworkCallback? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var context: Context? = null

    override fun onActive() {
        connectivityManagerCallback = NetworkCallback(this, 1)
        val connectivityManager =
            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Until the first network callback arrives the value is the current connection, so ad
        // checks made on (re)start see the network.
        value = connectivityManager.activeNetwork != null
        try {
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback!!)
        } catch (ex: Exception) {
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback!!)
        } catch (ex: Exception) {
            // If registration fails, the value becomes true instead of staying false.
            value = true
        }
    }

    /**
     * If onActive never ran, the !! throws, and the catch swallows it.
     */
    override fun onInactive() {
        try {
            connectivityManager().unregisterNetworkCallback(
                connectivityManagerCallback!!
            )
        } catch (ex: Exception) {
        }
    }

    @Throws(Exception::class)
    private fun connectivityManager(): ConnectivityManager =
        context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

}
