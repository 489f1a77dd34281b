/*
 * Three request states, with ordinals from 0 for REQUEST to 2 for UNLOCKED.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabasePrivatePhotosRequestState {
    REQUEST, REQUESTED, UNLOCKED
}
