package client

import android.os.Build

/**
 * This device as the server's log-in endpoints name it (their device_name field).
 */
class ClientInfo {
    val name: String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
