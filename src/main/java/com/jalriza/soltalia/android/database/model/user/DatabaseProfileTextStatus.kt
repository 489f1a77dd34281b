/*
 * Three review states, used as the status type of the about-me and expectations texts.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseProfileTextStatus {
    PENDING,
    APPROVED,
    REJECTED
}
