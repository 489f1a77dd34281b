/*
 * Six relation states, starting at NO_RELATION, which has ordinal zero.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseMatchStatus {
    NO_RELATION,
    REJECTED_BY_USER,
    UNFRIENDED_BY_USER,
    REQUEST_RECEIVED,
    REQUEST_SENT,
    FRIENDS_BY_USER
}
