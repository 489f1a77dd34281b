/*
 * Exception that carries a message and the underlying cause of a failure.
 */
package com.talvilio.android.shared.remoteconfig.domain.tracking

class RemoteConfigException(message: String, cause: Throwable) : Exception(message, cause)
