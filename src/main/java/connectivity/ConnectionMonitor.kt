/*
 * Tracks reachability two ways: a StateFlow pushed by the default-network callback, and an
 * on-demand capability check of the active network. The flow starts null and only the callback
 * changes it, while isConnected asks ConnectivityManager on every call and ignores the flow.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the device's default network through ConnectivityManager's network callback. The
 * callback is registered once and never removed, so one shared instance (a Koin single) is meant
 * to live as long as the app.
 */
class ConnectionMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _connectivity = MutableStateFlow<Boolean?>(null)

    /**
     * Null until the callback first reports; then true while a default network is up and false
     * after it is lost.
     */
    val connectivity: StateFlow<Boolean?> = _connectivity

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Only availability is reported here, so a default network without internet
                // capability still sets true.
                _connectivity.value = true
            }

            override fun onLost(network: Network) {
                _connectivity.value = false
            }
        })
    }

    /** Whether the active network, read at the time of the call, offers internet access. */
    fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities leaves null here, and the == true comparison
        // turns that into false.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
