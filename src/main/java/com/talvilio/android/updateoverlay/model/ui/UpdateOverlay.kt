/*
 * Update overlay states; a cancelled optional dialog sets SKIP.
 */
package com.talvilio.android.updateoverlay.model.ui

enum class UpdateOverlay {
    NONE,
    SKIP,
    OPTIONAL,
    MANDATORY
}
