// Stand-in for the device-fingerprint SDK's scheduler, which its build filed under this package (no
// registry serves the SDK). The SDK's code only creates one, so it has no members.
package androidx.compose.animation.core

class Scheduler
