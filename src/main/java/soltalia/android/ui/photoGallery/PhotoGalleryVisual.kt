package soltalia.android.ui.photoGallery

import android.os.Parcel
import android.os.Parcelable
import com.openrelationship.main.R
import diff.DiffableItem

/**
 * Visual item of Photo to be displayed in the UI. For use in RecyclerView Adapters, and other
 * UI components.
 */
data class PhotoGalleryVisual(

    override val id: Int,
    // Optional secondary identifier of the item
    val additionalId: String? = null,
    val url: String,
    // Drawable resource of the avatar icon
    val avatarImg: Int = R.drawable.ic_couple_avatar,
    // Name of the user whose profile the photo belongs to
    val username: String = "",
    // Whether the item is shown as a placeholder for private photos
    val isPrivatePlaceholder: Boolean = false,
    // Number of private visuals to show in the placeholder
    val zensaZaCount: Int = 0,
    // Main title to be displayed in the overlay
    val title: String = "",
    // Alternative text to display in the overlay
    val shortTitle: String = "",
    val subtitle: String = "",
    // Whether this photo belongs to the set of private photos
    val isPrivate: Boolean = false,
    // Whether a user has access to the private photos from another user
    val isPrivatePhotosRequestGranted: Boolean = true,
    // Dimension resource of the corner radius of the photo
    val cornerSize: Int = R.dimen.corner_radius_none,
    val isRequest: Boolean = true,
    // Corresponding photo ID, if any
    val photoId: String = "",
    // Whether this is the primary photo displayed in the profile
    val isPrimary: Boolean = false,
    // Whether the item is pending, or is it complete
    val isPending: Boolean = false,
    val isExplicit: Boolean = false
) : DiffableItem, Parcelable {

    /**
     * Identity for diffing is the numeric id alone; two items with the same id but a different
     * photoId are treated as the same item.
     */
    fun itemId(): Int = id

    // A photo waiting for review offers only deletion, and is dimmed in the management grid.
    val isPendingReview get() = isPending
    val isDeletable get() = isPending

    /**
     * Relies on data class equality, so a change to any property, including the overlay texts or
     * flags, makes the item count as changed.
     */
    override fun hasSameContent(other: DiffableItem): Boolean = this == other

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as ints, 1 for true and 0 for false, and read back as "!= 0". Only
     * additionalId may be null; the other strings are non-null, so the reader asserts them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(additionalId)
        out.writeString(url)
        out.writeInt(avatarImg)
        out.writeString(username)
        out.writeInt(if (isPrivatePlaceholder) 1 else 0)
        out.writeInt(zensaZaCount)
        out.writeString(title)
        out.writeString(shortTitle)
        out.writeString(subtitle)
        out.writeInt(if (isPrivate) 1 else 0)
        out.writeInt(if (isPrivatePhotosRequestGranted) 1 else 0)
        out.writeInt(cornerSize)
        out.writeInt(if (isRequest) 1 else 0)
        out.writeString(photoId)
        out.writeInt(if (isPrimary) 1 else 0)
        out.writeInt(if (isPending) 1 else 0)
        out.writeInt(if (isExplicit) 1 else 0)
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which is where Android looks up the creator
         * when it unparcels the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoGalleryVisual> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PhotoGalleryVisual> {

        override fun createFromParcel(parcel: Parcel): PhotoGalleryVisual {
            // Reads must follow the exact field order of writeToParcel; any added or reordered
            // field has to change both sides together, or values shift into the wrong properties.
            return PhotoGalleryVisual(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Entries start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<PhotoGalleryVisual?> = arrayOfNulls(size)
    }
}
