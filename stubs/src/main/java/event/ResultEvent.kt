// Stand-in for the device-fingerprint SDK's result event (no registry serves the SDK). The SDK's
// code only passes events to a consumer that drops them, so it has no members.
package event

class ResultEvent
