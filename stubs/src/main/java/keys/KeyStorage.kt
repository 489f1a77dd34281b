// Stand-in for the device-fingerprint SDK's key storage (no registry serves the SDK). The SDK's
// code in the first commit only passes it on to FingerprintComponents, so it has no members.
package keys

class KeyStorage
