/*
 * Declares the Koin module for the interests overlay: a store definition and a view model that
 * receives the store together with profile, user data and analytics dependencies.
 */
package com.talvilio.android.myinterestsoverlay.di

import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.myinterestsoverlay.viewModel.MyInterestsOverlayViewModel
import com.talvilio.data.user.data.UserDataRepository
import myinterests.MyInterestsOverlayStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val myInterestsOverlayModule: Module = module {

    // A factory builds a new store on every get, so each view model instance gets its own.
    factory {
        MyInterestsOverlayStore()
    }

    viewModel {
        MyInterestsOverlayViewModel(
            editProfileRepository = get<EditProfileRepository>(),
            viewModelSupplier = get<MyInterestsOverlayStore>(),
            userDataRepository = get<UserDataRepository>(),
            analyticsEngine = get<AnalyticsEngine>()
        )
    }
}
