// Stand-in for the device-fingerprint SDK (no registry serves it): how stable the signals that go
// into a fingerprint must be. STABLE takes only signals that survive updates and resets, OPTIMAL
// adds those that rarely change, UNIQUE takes every signal.
package com.zalmeza.android.fingerprint.signal_providers

enum class StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE,
}
