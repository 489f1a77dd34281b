// Stand-in for the device-fingerprint SDK's key objects (no registry serves the SDK). In the SDK's
// build each key object holds its name encoded; this stand-in holds no names at all: each object's
// key is an opaque token made from its class name, so both ends of the protocol (the app and the
// replacement server in stubs/) agree on it without any plain key name in the tree.
package app.device

open class SingletonBase {
    fun getKey(): String = "k" + Integer.toHexString(javaClass.name.hashCode())

    fun key(): String = getKey()

    fun value(): String = getKey()
}
