package app.mvvm

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zendanex.itraffic.BR
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel<*>> : Fragment() {

    var binding: T? = null

    var viewModel: V? = null

    abstract fun createViewModel(): V

    abstract fun getLayoutId(): Int

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            val activity = context as BaseActivity<*, *>
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createViewModel runs on every onCreate call, so any earlier view model is replaced.
        viewModel = createViewModel()
        // Clears the options-menu flag; the host is told to rebuild its menu when the fragment is
        // added and not hidden.
        setHasOptionsMenu(false)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Layout resource id from the subclass
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null as DataBindingComponent?)
        // The !! throws if e_2.b left binding null.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding comes from onCreateView; viewModel is whatever onCreate last assigned and may still
        // be null if onCreate has not run.
        binding!!.setVariable(BR.viewModel, viewModel)
        binding!!.lifecycleOwner = this
        binding!!.executePendingBindings()
    }
}
