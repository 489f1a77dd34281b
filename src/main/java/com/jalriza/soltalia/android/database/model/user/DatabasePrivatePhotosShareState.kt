/*
 * Two sharing states, SHARE and BLOCK_ACCESS, with no neutral entry between them.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabasePrivatePhotosShareState {
    SHARE, BLOCK_ACCESS
}
