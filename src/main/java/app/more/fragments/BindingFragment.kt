/*
 * Base fragment that inflates the data-binding layout named by a subclass's layoutId and holds the
 * binding only while the fragment's view exists. onCreateView fills _binding, onViewCreated ties
 * it to the view lifecycle, and onDestroyView clears it, so the binding accessor throws
 * IllegalStateException before creation or after destruction.
 */
package app.more.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.mvvm.BaseActivity

abstract class BindingFragment<T : ViewDataBinding> : Fragment() {
    @get:LayoutRes
    abstract val layoutId: Int

    var _binding: T? = null

    val binding: T
        get() = checkNotNull(_binding) {
            "Binding is only valid between onCreateView and onDestroyView"
        }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            val baseActivity: BaseActivity<*, *> = context
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container because the fragment manager adds the
        // returned root itself.
        _binding = DataBindingUtil.inflate(
            inflater, layoutId, container, false, null
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner stops LiveData observers once the view is destroyed, even while
        // the fragment lives on; executePendingBindings applies the initial values at once.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }
}
