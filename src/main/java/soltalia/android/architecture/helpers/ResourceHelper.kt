/*
 * Wraps Resources lookups so that a missing id logs a message and yields a neutral value, 0 for
 * integers and "" for strings, instead of throwing. formatLink has no such fallback.
 */
package soltalia.android.architecture.helpers

import android.content.res.Resources
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import logging.AppLogger

class ResourceHelper(val resources: Resources) {

    /**
     * The text of [resourceId] with an anchor to [url], labelled [linkName], in its place.
     */
    fun formatLink(@StringRes resourceId: Int, @StringRes linkName: Int, url: String): String {
        // The anchor is passed as the format argument, so a resource "See %1$s" with the label
        // Terms and the url u gives "See <a href='u'>Terms</a>".
        return resources.getString(resourceId, "<a href='$url'>${resources.getString(linkName)}</a>")
    }

    fun getInt(@IntegerRes resourceId: Int): Int {
        return try {
            resources.getInteger(resourceId)
        } catch (e: Resources.NotFoundException) {
            AppLogger.logMessage("failedToFindIntResource(): resourceId: %d", resourceId)
            0
        }
    }

    fun getString(@StringRes resourceId: Int): String {
        return try {
            resources.getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            AppLogger.logMessage("failedToFindStringResource(): resourceId: %d", resourceId)
            ""
        }
    }

    fun getFormattedString(@StringRes resourceId: Int, argument1: Any): String {
        return try {
            resources.getString(resourceId, argument1)
        } catch (e: Resources.NotFoundException) {
            AppLogger.logMessage("failedToFindStringResource(): resourceId: %d", resourceId)
            ""
        }
    }

    /**
     * argument1 and argument2 fill the first and second format placeholders in that order.
     */
    fun getStringWithTwoArgs(@StringRes resourceId: Int, argument1: String, argument2: Any): String {
        return try {
            resources.getString(resourceId, argument1, argument2)
        } catch (e: Resources.NotFoundException) {
            AppLogger.logMessage("failedToFindStringResource(): resourceId: %d", resourceId)
            ""
        }
    }
}
