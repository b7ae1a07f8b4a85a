package app.mvvm

import M1.e_2
import M1.g_2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment<T : g_2, V : BaseViewModel<*>> : Fragment() {

    var binding: T? = null

    var viewModel: V? = null

    abstract fun createViewModel(): V

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            val activity = context as BaseActivity<*, *>
        }
    }

    final override fun H(savedInstanceState: Bundle?) {
        super.H(savedInstanceState)
        // createViewModel runs on every H call, so any earlier view model is replaced.
        viewModel = createViewModel()
        // When flag W is set, clear it and notify the host if A() holds and B() does not
        if (W) {
            W = false
            if (A() && !B()) {
                u.A()
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fixed layout resource id
        binding = e_2.b(inflater, 2131558602, container, false, null)
        // The !! throws if e_2.b left binding null.
        return binding!!.e
    }

    final override fun L() {
        super.L()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding comes from onCreateView; viewModel is whatever H last assigned and may still be
        // null if H has not run.
        binding!!.M(viewModel)
        binding!!.K(this)
        binding!!.q()
    }
}
