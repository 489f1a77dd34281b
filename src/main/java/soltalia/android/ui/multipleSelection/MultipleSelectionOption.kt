/*
 * One checkable entry in the selection list. It holds a string resource label, an id used for
 * diffing and lookup, and a mutable selected flag. It writes itself to a Parcel as three ints and
 * is rebuilt by reading them in the same order.
 */
package soltalia.android.ui.multipleSelection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import diff.DiffableItem

class MultipleSelectionOption(
    @JvmField @StringRes val labelResId: Int,
    val itemId: Int,
    @JvmField var selected: Boolean
) : DiffableItem, Parcelable {
    override val id: Int get() = itemId

    /**
     * This is a plain class without its own equals, so == here compares references. Two copies
     * with equal fields do not count as having the same content.
     */
    override fun hasSameContent(other: DiffableItem): Boolean = this == other

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(labelResId)
        out.writeInt(itemId)
        // The flag is stored as 1 or 0. When reading, any nonzero value is treated as true.
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleSelectionOption> {
        override fun createFromParcel(parcel: Parcel): MultipleSelectionOption {
            return MultipleSelectionOption(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MultipleSelectionOption?> {
            return arrayOfNulls(size)
        }
    }
}
