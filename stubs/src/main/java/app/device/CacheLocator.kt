// Stand-in for the device-fingerprint SDK's cache locator and its file-name key (no registry serves
// the SDK; the key is an opaque token, see SingletonBase).
package app.device

interface CacheLocator

object ConfigNames : SingletonBase() {
    fun fileName(): String = getKey()
}
