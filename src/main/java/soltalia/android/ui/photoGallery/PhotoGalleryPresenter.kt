package soltalia.android.ui.photoGallery

/**
 * Receives the private-photo placeholder's request button.
 */
interface PhotoGalleryPresenter {
    fun onRequestClick()
}
