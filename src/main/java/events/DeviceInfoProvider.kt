/*
 * A single-method contract that hands any event object to the app's event bus.
 */
package events

/**
 * App-wide event bus: [post] hands an event (e.g. a logout) to whoever listens.
 */
interface DeviceInfoProvider {
    fun post(event: Any)
}
