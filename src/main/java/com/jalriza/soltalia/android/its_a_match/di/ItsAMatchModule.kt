/*
 * Registers with Koin how the match screen is assembled: ItsAMatchDependencies is built from a
 * ResourceHelper, and ItsAMatchViewModel receives it along with the user data repository,
 * navigation dispatcher and analytics engine.
 */
package com.jalriza.soltalia.android.its_a_match.di

import com.jalriza.soltalia.android.its_a_match.ui.ItsAMatchDependencies
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.helpers.ResourceHelper
import itsamatch.ItsAMatchViewModel
import navigation.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val itsAMatchModule: Module = module {
  // A factory builds a fresh instance on every request, so no two view models share one.
  factory<ItsAMatchDependencies> {
    ItsAMatchDependencies(get<ResourceHelper>(qualifier = null))
  }
  viewModel<ItsAMatchViewModel> {
    ItsAMatchViewModel(
      dependencies = get<ItsAMatchDependencies>(qualifier = null),
      userDataRepository = get<UserDataRepository>(qualifier = null),
      navigationDispatcher = get<NavigationDispatcher>(qualifier = null),
      analyticsEngine = get<AnalyticsEngine>(qualifier = null)
    )
  }
}
