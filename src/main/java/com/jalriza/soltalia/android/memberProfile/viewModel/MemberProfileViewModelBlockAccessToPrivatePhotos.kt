/*
 * Asks the repository to block this member's private photos, then passes its result to
 * updatePhotosAccessMap.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

internal suspend fun MemberProfileViewModel.blockAccessToPrivatePhotos() {
    val privatePhotosAccessMap = privatePhotosRepository.blockAccessToPrivatePhotos(userId())
    // previousAccess is the current map with requested set and block and unlocked cleared, or null
    // when the flow holds no map.
    this@blockAccessToPrivatePhotos.updatePhotosAccessMap(
        result = privatePhotosAccessMap,
        previousAccess = photosAccessMapFlow.value?.copy(block = false, unlocked = false, requested = true)
    )
}
