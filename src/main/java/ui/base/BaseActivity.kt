/*
 * Base activity that, in onCreate, inflates layoutId through data binding, makes itself the
 * binding's lifecycle owner and hands the subclass's view model to the layout. Subclasses supply
 * getViewModel and may override layoutId. getBinding throws until onCreate has run.
 */
package ui.base

import androidx.appcompat.app.AppCompatActivity as LifecycleActivity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

abstract class BaseActivity<TBinding : ViewDataBinding> : LifecycleActivity() {

    abstract fun getViewModel(): ViewModel<*>

    @get:LayoutRes
    open val layoutId: Int = R.layout.activity_main

    private var binding: TBinding? = null

    fun getBinding(): TBinding {
        binding?.let { return it }
        throw IllegalStateException("Binding was not initialized.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on the decor view before setContentView so that views in the inflated layout which
        // look up a lifecycle owner, such as ComposeView, find this activity.
        window.decorView.setViewTreeLifecycleOwner(this)
        binding = DataBindingUtil.setContentView(this, layoutId)
        getBinding().setLifecycleOwner(this)
        // 5 is the binding variable id of the view model
        getBinding().setVariable(5, getViewModel())

    }

}
