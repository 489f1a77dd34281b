/*
 * Holds a user's profile summary, several request counters and an access map for that user.
 */
package zensaza

import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap

/**
 * Every field has a default, so an instance can be built with no arguments; age defaults to 18 and
 * each counter to zero.
 */
data class ZensaZaRequestEntity(
    val _id: Long = 0L,
    val userId: Int = 0,
    val username: String = "",
    val fullLocation: String = "",
    val age: Int = 18,
    val profilePhoto: String = "",
    val genderId: Int = 0,
    val isNew: Boolean = false,

    val zensaZaCount: Int = 0,
    val zensaZaRequestsSent: Long = 0L,
    val zensaZaRequestsApproved: Long = 0L,
    val zensaZaRequestsGranted: Long = 0L,
    val zensaZaRequestsReceived: Long = 0L,

    val zensaZaAccessMap: DatabaseUserPrivatePhotosAccessMap = DatabaseUserPrivatePhotosAccessMap()
)
