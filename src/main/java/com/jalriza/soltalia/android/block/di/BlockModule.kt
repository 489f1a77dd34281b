/*
 * Koin module that wires the block feature. It registers the hidden-members API service and builds
 * a repository on top of it. It also provides a UI model and the list view model, all resolved
 * from the Koin graph.
 */
package com.jalriza.soltalia.android.block.di

import app.network.members.HiddenMembersApi as BlockApi
import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.block.model.ui.BlockUiModel
import com.jalriza.soltalia.android.block.viewModel.BlockListViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val blockModule = module {

    // The service is registered with Timeout.SHORT, and the repository's qualifier below names the
    // same timeout.
    requestService<BlockApi>(baseUrl = BaseUrl.API, timeout = Timeout.SHORT)

    // Because this is a factory, each injection builds a new BlockRepository.
    factory {
        BlockRepository(
            api = get(TypedQualifier(BlockApi::class, Timeout.SHORT.name, DefaultQualifier)),
            profileCache = get(),
        )
    }

    factory { BlockUiModel(
        get(),
    ) }

    // All three arguments are resolved by type, from this module or others.
    viewModel {
        BlockListViewModel(
            repository = get(),
            mapper = get(),
            dispatcher = get(),
        )
    }
}
