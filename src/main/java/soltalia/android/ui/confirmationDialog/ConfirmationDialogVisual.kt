/*
 * Holds the dialog's texts, result key and style flag, and writes them to a Parcel by hand so they
 * can travel as a navigation argument. writeToParcel and the private Parcel constructor must use
 * the same field order.
 */
package soltalia.android.ui.confirmationDialog

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationDialogVisual(
    val resultKey: String,
    val title: String,
    val leftButton: String,
    val rightButton: String?,
    val hasOutlinedButtons: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationDialogVisual> =
            object : Parcelable.Creator<ConfirmationDialogVisual> {
                override fun createFromParcel(parcel: Parcel) =
                    ConfirmationDialogVisual(parcel)

                override fun newArray(size: Int): Array<ConfirmationDialogVisual?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * The first three reads are asserted non-null and throw on a null; only rightButton may come
     * back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultKey)
        parcel.writeString(title)
        parcel.writeString(leftButton)
        parcel.writeString(rightButton)
        // The Boolean is stored as an Int, 1 or 0, and read back as true when nonzero.
        parcel.writeInt(if (hasOutlinedButtons) 1 else 0)
    }
}
