/*
 * Base dialog fragment that inflates a data-binding layout, binds the subclass's view model to it
 * and shows its root inside an AlertDialog built with themeId. onCreateView creates the binding,
 * onViewCreated moves the root into the dialog, and onDestroyView and onDestroy both drop the
 * binding. getBinding therefore works only while the view exists.
 */
package ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

abstract class BaseBindingDialogFragment<TBinding : ViewDataBinding>(
        @param:LayoutRes private val layoutId: Int,
        @param:StyleRes private val themeId: Int = 0,
        private val cancelable: Boolean = true
) : DialogFragment() {

    abstract fun getViewModel(): ViewModel<*>

    private var binding: TBinding? = null

    fun getBinding(): TBinding {
        binding?.let { return it }
        throw IllegalStateException("Binding was not initialized.")
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent because onViewCreated places the root into the dialog, not
        // into a fragment container.
        binding = DataBindingUtil.inflate(inflater, layoutId, null, false)
        // 5 is the binding variable id of the view model
        getBinding().setVariable(5, getViewModel())
        // The view lifecycle, not the fragment's, so bound observers stop once the view is torn
        // down.
        getBinding().setLifecycleOwner(viewLifecycleOwner)
        return getBinding().root
    }

    final override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setContentView(view)

        // Clearing both flags lets input fields in the dialog take focus and bring up the soft
        // keyboard.
        dialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Showing now runs the AlertDialog's own content setup, so the later setContentView in
        // onViewCreated replaces that content instead of being overwritten by it.
        return AlertDialog.Builder(requireContext(), themeId).create().apply {
            show()
        }
    }

}
