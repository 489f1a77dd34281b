package soltalia.android.architecture.helpers

import android.net.ConnectivityManager
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import java.util.concurrent.TimeUnit

internal class ConnectionPoolProvider : Marker {

    // Holds either a connection pool or the given connectivity manager, depending on the constructor used.
    val connectionPool: Any

    constructor() {
        // Uses OkHttp's internal shared TaskRunner, with its default pool: 5 idle connections kept 5 minutes.
        connectionPool = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
    }

    constructor(connectivityManager: ConnectivityManager) {
        connectionPool = connectivityManager
    }
}
