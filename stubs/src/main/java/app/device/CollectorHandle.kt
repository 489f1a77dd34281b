// Stand-in for a device-fingerprint SDK object that its build filed, minified, under
// androidx.compose.animation.core (no registry serves the SDK). The SDK's code in the first
// commit only passes it on to FingerprintComponents, so it has no members.
package app.device

class CollectorHandle
