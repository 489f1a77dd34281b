/*
 * Asks the repository to share private photos with this member, then passes its result to
 * updatePhotosAccessMap.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

internal suspend fun MemberProfileViewModel.sharePrivatePhotos() {
    val privatePhotosAccessMap = privatePhotosRepository.sharePrivatePhotos(userId())
    // previousAccess is the current map with block set and both request flags cleared, or null
    // before any map exists.
    this@sharePrivatePhotos.updatePhotosAccessMap(
        result = privatePhotosAccessMap,
        previousAccess = photosAccessMapFlow.value?.copy(block = true, unlocked = false, requested = false)
    )
}
