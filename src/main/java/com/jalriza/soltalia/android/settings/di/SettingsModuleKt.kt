/*
 * Builds the Koin dependency graph for the settings, profile and edit-profile screens. Each
 * repository gets its API through an explicit qualifier and its other arguments by type, and Koin
 * resolves that chain only when a screen requests its view model.
 */
package com.jalriza.soltalia.android.settings.di

import org.koin.android.ext.koin.androidContext
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisualFactory
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import com.jalriza.soltalia.android.settings.profile.model.ui.UserProfileVisualFactory as ProfileVisualFactory
import com.jalriza.soltalia.android.settings.profile.viewModel.ProfileViewModel
import com.jalriza.soltalia.android.settings.settings.data.SettingsMapper
import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import com.jalriza.soltalia.android.settings.settings.model.ui.EmptyVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.PrivacySettingsVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsPlaceholderVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual
import com.jalriza.soltalia.android.settings.settings.viewModel.SettingsViewModel
import connectivity.ConnectionMonitor
import editprofile.EditProfileSectionVisual
import profileapi.ProfileService as EditProfileApi
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultClientLabel
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import profileapi.ProfileApi
import api.SettingsApi
import store.SettingsStore

val settingsModule = module {

  // Retrofit services, each registered under a qualifier built from its type, timeout and client label
  requestService<ProfileApi>()
  requestService<SettingsApi>()
  // EditProfileApi is profileapi.ProfileService under an alias, so it is a type separate from
  // ProfileApi and gets its own registration.
  requestService<EditProfileApi>()

  // A single instance is shared by every consumer, and androidContext() works only if Koin was
  // started with an Android context.
  single { ConnectionMonitor(context = androidContext()) }

  factory { SettingsVisual() }
  factory { EmptyVisual() }
  // Alias for UserProfileVisualFactory; as a factory, each resolution builds a new instance.
  factory { ProfileVisualFactory(get()) }
  factory { SettingsPlaceholderVisual() }
  factory { PrivacySettingsVisual(get()) }
  factory { EditProfileVisualFactory(get()) }
  factory { EditProfileSectionVisual(resourceHelper = get()) }
  factory { SettingsMapper(get(), get()) }
  // Every definition that asks for SettingsStore receives this same instance.
  single { SettingsStore() }


  factory { ProfileRepository(
      get(TypedQualifier(ProfileApi::class, Timeout.NORMAL.name, DefaultClientLabel)),
      get(), get(), get(), get(), get(), get(), get(),
  ) }

  factory { SettingsRepository(
      get(TypedQualifier(SettingsApi::class, Timeout.NORMAL.name, DefaultClientLabel)),
      get(), get(), get(), get(), get(),
  ) }

  factory { EditProfileRepository(
      get(TypedQualifier(EditProfileApi::class, Timeout.NORMAL.name, DefaultClientLabel)),
      get(),
      get(),
  ) }

  // Koin ties this instance to the Android ViewModel lifecycle, so it survives configuration
  // changes.
  viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

  viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

  viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), get()) }
}
