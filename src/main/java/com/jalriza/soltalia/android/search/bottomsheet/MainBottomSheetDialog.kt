/*
 * Hosts a Compose screen in a Material bottom sheet dialog fragment and passes the dialog's sheet
 * behavior to that screen.
 */
package com.jalriza.soltalia.android.search.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MainBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Lazy, so the dialog is read on first use rather than at construction, when it does not exist
     * yet; the cast needs a BottomSheetDialog.
     */
    private val behavior by lazy { (dialog as BottomSheetDialog).behavior }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetScreenWrapper(
                    behavior = behavior
                )
            }
        }
    }

}
