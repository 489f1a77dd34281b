/*
 * Pairs two timestamp strings, one global and one scoped to a subscription.
 */
package app.fingerprint2

data class Timestamp(val global: String, val subscription: String)
