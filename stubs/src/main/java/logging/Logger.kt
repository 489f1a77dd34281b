// Stand-in for the device-fingerprint SDK's logger (no registry serves the SDK). The SDK's code in
// the first commit only passes it on (FingerprintComponents, StoreBundle), so it has no members.
package logging

class Logger
