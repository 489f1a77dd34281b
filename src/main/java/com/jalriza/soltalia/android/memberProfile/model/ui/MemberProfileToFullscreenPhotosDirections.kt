/*
 * Describes navigation from the member profile screen to the fullscreen photo screen. The action
 * id selects the navigation action, and arguments packs the photos value into a bundle under the
 * fullscreenPhotos key. Equality, hashing and the string form all rest on that one value.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.openrelationship.main.R
import java.io.Serializable

public class MemberProfileToFullscreenPhotosDirections(
  public val fullscreenPhotos: FullscreenPhotosVisual
) : NavDirections {
  public override val actionId: Int = R.id.action_memberProfileFragment_to_fullscreenPhotoFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The check uses the declared class, not the instance. Parcelable wins when implemented,
    // Serializable is the fallback, and a class with neither makes every read of arguments throw.
    if (Parcelable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
      result.putParcelable("fullscreenPhotos", this.fullscreenPhotos as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
      result.putSerializable("fullscreenPhotos", this.fullscreenPhotos as Serializable)
    } else {
      throw UnsupportedOperationException("${FullscreenPhotosVisual::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MemberProfileToFullscreenPhotosDirections) {
      return false
    }
    return fullscreenPhotos == other.fullscreenPhotos
  }

  /**
   * This agrees with equals, which compares only fullscreenPhotos.
   */
  public override fun hashCode(): Int = fullscreenPhotos.hashCode()

  public override fun toString(): String =
    "ActionMemberProfileFragmentToFullscreenPhotoFragment(fullscreenPhotos=" + fullscreenPhotos + ")"
}
