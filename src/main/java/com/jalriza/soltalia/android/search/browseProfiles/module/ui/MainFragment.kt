/*
 * Hosts the browse-members Compose screen in a fragment and passes it a view model scoped to the
 * host activity.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose.BrowseMembersScreenWrapper as browseMembersScreenWrapper
import com.jalriza.soltalia.android.search.browseProfiles.viewModel.MainFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MainFragment : Fragment() {

    /**
     * Koin resolves this in the host activity's scope, so fragments of that activity share one
     * instance; read it only once attached.
     */
    val viewModel: MainFragmentViewModel by activityViewModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A ComposeView stands in for an inflated layout.
        return ComposeView(requireContext()).apply {
            setContent {
                browseMembersScreenWrapper(
                        viewModel = viewModel)
            }
        }
    }
}
