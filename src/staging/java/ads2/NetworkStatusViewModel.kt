package ads2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.i0_2
import network.NetworkCallback

class NetworkStatusViewModel : i0_2<Boolean>() {
    private var connectivityManagerCallback: NetworkCallback? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var context: Context? = null

    override fun f() {
        // The value starts false before any network callback arrives.
        h(false)
        connectivityManagerCallback = NetworkCallback(this, 1)
        val connectivityManager =
            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback!!)
        } catch (ex: Exception) {
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback!!)
        } catch (ex: Exception) {
            // If registration fails, the value becomes true instead of staying false.
            h(true)
        }
    }

    /**
     * If f never ran, the !! throws, and the catch swallows it.
     */
    override fun g() {
        try {
            connectivityManager().unregisterNetworkCallback(
                connectivityManagerCallback!!
            )
        } catch (ex: Exception) {
        }
    }

    @Throws(Exception::class)
    private fun connectivityManager() =
        context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

}
