/*
 * Returns the ID of the JVM's current default time zone, read on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.TimeZone

internal class TimeZoneIdProvider : () -> String {
    override fun invoke(): String = TimeZone.getDefault().id
}
