/*
 * Wraps the platform default socket factory so that every socket it creates also sets a
 * TrafficStats tag on the calling thread. Each overload forwards its arguments unchanged to the
 * delegate and then tags the thread, so the tag is never set when the delegate throws.
 */
package soltalia.android.architecture.di

import android.net.TrafficStats
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/** Delegates to the default factory and tags the calling thread's traffic with its thread id. */
internal class TrafficStatsSocketFactory : SocketFactory() {
    /**
     * The tag is the hash of the thread id; for a Long this folds the high bits into the low ones,
     * so thread id 42 gives tag 42.
     */
    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return delegate.createSocket(host, port).also {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.hashCode())
        }
    }

    /**
     * The local address and port are passed through unchanged, and the tag is set in the same way
     * as in the other overloads.
     */
    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).also {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.hashCode())
        }
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return delegate.createSocket(host, port).also {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.hashCode())
        }
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        return delegate.createSocket(address, port, localAddress, localPort).also {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.hashCode())
        }
    }

    /**
     * This unconnected socket still tags the thread, and the tag is never cleared afterwards.
     */
    @Throws(IOException::class)
    override fun createSocket(): Socket {
        return delegate.createSocket().also {
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.hashCode())
        }
    }

    /**
     * SocketFactory.getDefault is captured once per instance when it is constructed.
     */
    private val delegate: SocketFactory = getDefault()
}
