package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.ColumnInfo
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor

/**
 * Embedded in BrireLiaEntity, not a table of its own, so these names gain the user_ prefix.
 */
data class BrireLiaUserEntity(
    val id: Int,
    val username: String,
    val gender: Gender,
    @ColumnInfo(name = "profile_photo")
    val profilePhoto: String,
    @ColumnInfo(name = "full_location")
    val fullLocation: String,
    @ColumnInfo(name = "looking_for")
    val lookingFor: List<LookingFor>,
    @ColumnInfo(name = "blocked")
    val isBlocked: Boolean,
    @ColumnInfo(name = "deleted")
    val isDeleted: Boolean,
)
