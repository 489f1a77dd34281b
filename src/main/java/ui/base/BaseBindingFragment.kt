/*
 * Base fragment that inflates its layout through data binding, then in onViewCreated ties the
 * binding to the view lifecycle and sets the subclass's view model on it. The binding property
 * throws outside the span from onCreateView to onDestroyView, because bindingOrNull is cleared
 * after that.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

abstract class BaseBindingFragment<TBinding : ViewDataBinding>(
    @param:LayoutRes private val layoutId: Int
) : Fragment() {

    abstract val viewModel: ViewModel<*>

    private var bindingOrNull: TBinding? = null

    val binding: TBinding get() {
        bindingOrNull?.let { return it }
        throw IllegalStateException("Binding was not initialized.")
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself. The
        // container is passed only for layout params.
        bindingOrNull = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        bindingOrNull = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // 5 is the binding variable id of the view model
        binding.setVariable(5, viewModel)
    }

}
