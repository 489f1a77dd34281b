// Stand-in for the device-fingerprint SDK's result type (no registry serves the SDK): a success
// (SuccessResult, in the first commit) or an ErrorResult holding what failed.
package app.device

abstract class FetchResult

data class ErrorResult(val error: Throwable) : FetchResult()
