/*
 * Carries the dialog's title resource, partner flag and option list through a Parcel. The layout
 * is the title, the partner flag as 0 or 1, the option count, and then the three ints of each
 * option. createFromParcel must read the values in exactly this order.
 */
package soltalia.android.ui.multipleSelection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.util.ArrayList

data class MultipleSelectionVisual(
    @StringRes val title: Int,
    val isPartner: Boolean,
    val options: List<MultipleSelectionOption>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        out.writeInt(if (isPartner) 1 else 0)
        // The count is written before the options so the reader knows how many to read back. For
        // example, three options give 3 followed by nine ints.
        out.writeInt(options.size)
        options.forEach { option ->
            option.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleSelectionVisual> {
        override fun createFromParcel(parcel: Parcel): MultipleSelectionVisual {
            val title = parcel.readInt()
            val isPartner = parcel.readInt() != 0
            // last is the option count. It serves as both the initial capacity and the exclusive
            // loop bound, so zero gives an empty list.
            val last = parcel.readInt()
            val options = ArrayList<MultipleSelectionOption>(last)
            for (i in 0 until last) {
                val option = MultipleSelectionOption.createFromParcel(parcel)
                options.add(option)
            }

            return MultipleSelectionVisual(
                title,
                isPartner,
                options
            )
        }

        override fun newArray(size: Int): Array<MultipleSelectionVisual?> {
            return arrayOfNulls(size)
        }
    }


}
