/*
 * Five relationship options; DOES_NOT_MATTER is an ordinary entry, not a null marker.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseRelationshipStatus {
    SINGLE,
    MARRIED,
    INVOLVED,
    DOES_NOT_MATTER,
    OPEN_RELATIONSHIP
}
