/*
 * Inflates the subclass layout as content through data binding, binds the view model under
 * BR.viewModel and applies bindings at once.
 */
package app.mvvm

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zendanex.itraffic.BR
import android.os.Bundle

abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*>> : app.map.ui.BaseActivity() {

    var binding: T? = null

    var viewModel: V? = null

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // A view model assigned before onCreate is kept; createViewModel runs only when none is
        // set.
        viewModel = if (viewModel == null) createViewModel() else viewModel
        binding!!.setVariable(BR.viewModel, viewModel)
        binding!!.executePendingBindings()
    }

}
