package app.mvvm

import M1.e_2
import M1.g_2
import android.os.Bundle

/**
 * Layout and view model come from subclasses through getLayoutId and createViewModel.
 */
abstract class BaseActivity<T : g_2, V : BaseViewModel<*>> : app.map.ui.BaseActivity() {

    var binding: T? = null

    var viewModel: V? = null

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = e_2.c(this, getLayoutId())
        // A view model assigned before onCreate is kept; createViewModel runs only when none is
        // set.
        viewModel = if (viewModel == null) createViewModel() else viewModel
        binding!!.M(viewModel)
        binding!!.q()
    }

}
