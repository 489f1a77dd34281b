/*
 * Koin module for the report feature: it registers the report API, then builds a fresh repository,
 * validation and dependency holder on each request, and the view model gets them by type.
 */
package com.jalriza.soltalia.report.di

import com.jalriza.soltalia.report.data.ReportRepository
import com.jalriza.soltalia.report.model.ui.ReportDependencies
import com.jalriza.soltalia.report.viewModel.ReportViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import report.ReportApi
import report.validation.ReportValidation

val reportModule = module {

    // Registers the API with the API base URL and the short timeout.
    requestService<ReportApi>(baseUrl = BaseUrl.API, timeout = Timeout.SHORT)

    // Picks the ReportApi by a qualifier built from its class, the SHORT timeout's name and the
    // default qualifier.
    factory { ReportRepository(get(TypedQualifier(ReportApi::class, Timeout.SHORT.name, DefaultQualifier))) }

    factory { ReportValidation() }
    factory { ReportDependencies(get(), get()) }

    viewModel {
        ReportViewModel(get(), get(), get(), get(), get(), )
    }
}
