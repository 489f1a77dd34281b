/*
 * Holds one chat member's display data and implements Parcelable by hand. writeToParcel writes the
 * fields in declaration order, and CREATOR reads them back in that same order, so adding or moving
 * a field means changing both sides together. Gender travels as its enum name, and booleans travel
 * as 1 or 0 ints.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.Gender

data class ChatMemberVisual(
    val id: Int = 0,
    val username: String = "",
    val gender: Gender = Gender.COUPLE,
    val userPhoto: String = "",
    @DrawableRes val userPlaceholder: Int = gender.avatarRes,
    val isOnline: Boolean = false,
    val fullLocation: String = "",
    val lookingFor: String = "",
    val isNonExisting: Boolean = false,
    @StringRes val nonExistingText: Int = R.string.empty_string
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMemberVisual> {
            override fun createFromParcel(parcel: Parcel): ChatMemberVisual {
                val id = parcel.readInt()
                // The !! throws if a null string is read. writeToParcel writes only the non-null
                // String fields.
                val username = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no Gender
                // constant.
                val gender = Gender.valueOf(parcel.readString()!!)
                val userPhoto = parcel.readString()!!
                val userPlaceholder = parcel.readInt()
                // Any nonzero int reads as true, and the writer only ever writes 1 or 0.
                val isOnline = parcel.readInt() != 0
                val fullLocation = parcel.readString()!!
                val lookingFor = parcel.readString()!!
                val isNonExisting = parcel.readInt() != 0
                val nonExistingText = parcel.readInt()
                return ChatMemberVisual(
                    id,
                    username,
                    gender,
                    userPhoto,
                    userPlaceholder,
                    isOnline,
                    fullLocation,
                    lookingFor,
                    isNonExisting,
                    nonExistingText
                )
            }

            override fun newArray(size: Int): Array<ChatMemberVisual?> {
                return arrayOfNulls(size)
            }

        }
    }

    /** The member's user id, under the names the chat view model and screen use. */
    val userId: Int get() = id
    val memberId: Int get() = id

    /** The member's profile type, which the messages API takes: the gender. */
    val profile: Gender get() = gender

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(username)
        out.writeString(gender.name)
        out.writeString(userPhoto)
        out.writeInt(userPlaceholder)
        out.writeInt(if (isOnline) 1 else 0)
        out.writeString(fullLocation)
        out.writeString(lookingFor)
        out.writeInt(if (isNonExisting) 1 else 0)
        out.writeInt(nonExistingText)
    }

}
