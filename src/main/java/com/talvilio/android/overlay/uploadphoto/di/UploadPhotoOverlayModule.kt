/*
 * Registers Koin definitions for the upload-photo overlay. Each request gets a new options
 * provider and a new directions object. The view model's six constructor arguments are resolved
 * from the container by type.
 */
package com.talvilio.android.overlay.uploadphoto.di

import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayDirections
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel
import oa.OptionsProvider as UploadPhotoOverlayActions
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val uploadPhotoOverlayModule = module {

    factory { UploadPhotoOverlayActions() }
    factory { UploadPhotoOverlayDirections() }
    viewModel { UploadPhotoOverlayViewModel(get(), get(), get(), get(), get(), get()) }
}
