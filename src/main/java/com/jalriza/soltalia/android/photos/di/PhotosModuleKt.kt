/*
 * Wires the photos feature into a Koin module in which a long-timeout PhotoGalleryApi service
 * feeds the two repositories. Those repositories, together with mappers, formatters and
 * placeholders, are injected into the screen ViewModels. Factories give each injection a fresh
 * instance, while the API service and PhotosStateHolder are singles shared by the whole container.
 * PhotosStateHolder is also exposed as ActionSource and ActionDispatcher, so ViewModels that
 * request either type reach the same holder.
 */
package com.jalriza.soltalia.android.photos.di

import action.ActionDispatcher
import action.ActionSource
import app.photos.api.PhotoGalleryApi
import com.jalriza.soltalia.android.photos.data.PhotoFileUploader
import com.jalriza.soltalia.android.photos.data.PhotosRepository
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosViewModel
import com.jalriza.soltalia.android.photos.model.ui.MyPhotosPlaceholder
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisualMapper
import com.jalriza.soltalia.android.photos.model.ui.photoSlider.PhotoSliderPlaceholder
import com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement.PhotoStatsFormatter
import com.jalriza.soltalia.android.photos.navigation.PhotosStateHolder
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosSliderViewModel
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.jalriza.soltalia.android.photos.viewModel.PhotosPagerViewModel
import com.jalriza.soltalia.android.photos.viewModel.PrivatePhotosManagementViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.createService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Converter

val photosModule = module {

    // Photos API service built on the long-timeout HTTP client
    single<PhotoGalleryApi>(qualifier = TypedQualifier(PhotoGalleryApi::class, Timeout.LONG.name, Qualifier(""))) { createService(this, BaseUrl.API, get<OkHttpClient>(qualifier = TypedQualifier(OkHttpClient::class, Timeout.LONG.name, Qualifier(""))), get<Converter.Factory>(), PhotoGalleryApi::class.java) }
    // Each bare get() takes its requested type from the matching constructor parameter, so adding
    // a constructor parameter needs another get() here.
    factory { PhotosRepository(get(qualifier = TypedQualifier(PhotoGalleryApi::class, Timeout.LONG.name, DefaultQualifier)), get(), get()) }
    factory {
        PrivatePhotosManagementRepository(
            remoteDataSource = get(qualifier = TypedQualifier(PhotoGalleryApi::class, Timeout.LONG.name, DefaultQualifier)),
            photoRequestsDao = get(),
            analyticsTracker = get(),
            userIdProvider = get()
        )
    }
    // These take no constructor arguments, so the factory simply builds a new, independent object
    // on every request.
    factory { PhotoVisualMapper() }
    factory { MyPhotosPlaceholder() }

    // Koin fails at resolution time unless some loaded module provides a ContentResolver for this
    // lookup.
    factory { PhotoFileUploader(contentResolver = get()) }
    factory { PhotoStatsFormatter(get(), get()) }
    factory { FullscreenPhotosPlaceholder() }
    factory { PhotoSliderPlaceholder() }
    // viewModel definitions follow the owning screen's ViewModel lifecycle instead of creating a
    // new instance on every get() like the factories above.
    viewModel { PhotosPagerViewModel(get(), get(), get()) }
    viewModel {
        // Through the binds on the last definition, actionDispatcher and actionSource can both be
        // served by the one PhotosStateHolder, so this ViewModel dispatches into the same holder
        // it reads from.
        MyPhotosViewModel(
            photosRepository = get(),
            photoVisualMapper = get(),
            userDataRepository = get(),
            analyticsEngine = get(),
            actionDispatcher = get(),
            actionSource = get()
        )
    }
    viewModel { MyPhotosSliderViewModel(get(), get(), get()) }
    viewModel {
        // Its actionDispatcher resolves through the same binding as MyPhotosViewModel's, so
        // actions from both screens can land in one shared holder.
        PrivatePhotosManagementViewModel(
            privatePhotosManagementRepository = get(),
            userDataRepository = get(),
            photoStatsFormatter = get(),
            navigationDispatcher = get(),
            counterRepository = get(),
            resourceHelper = get(),
            notificationsLab = get(),
            actionDispatcher = get(),
            analyticsEngine = get(),
        )
    }
    viewModel {
        FullscreenPhotosViewModel(
            privatePhotosManagementRepository = get()
        )
    }
    // One instance is registered under its own type and under both interfaces, so every lookup of
    // any of the three returns the same object for the container's lifetime.
    single { PhotosStateHolder() } binds arrayOf(ActionSource::class, ActionDispatcher::class)
}
