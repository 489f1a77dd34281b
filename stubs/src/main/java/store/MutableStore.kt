// Stand-in for the device-fingerprint SDK's mutable store, which no registry serves. The SDK's code
// only creates instances (one is held as a lock object), so the stand-in has no members of its own.
package store

class MutableStore
