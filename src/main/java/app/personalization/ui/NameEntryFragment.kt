package app.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding2.EditTextBaseBinding
import app.personalization.search.PreviewState
import app.view.util.ViewUtils

/**
 *
 * This is the screen where user can enter their name
 *
 */
class NameEntryFragment : Fragment() {
    /**
     * Activity-scoped, so the typed name survives leaving and returning to this screen.
     */
    val viewModel: PreviewState by activityViewModels()

    lateinit var binding: EditTextBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditTextBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Keeps the keyboard from staying open after this screen is left.
     */
    override fun onPause() {
        super.onPause()
        // hide keyboard on pause
        ViewUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // restore current value
        binding.editText.setText(viewModel.name)

        // persist on input
        binding.editText.addTextChangedListener(NameTextWatcher(this))

        // handle the keyboard action to submit the name
        binding.editText.setOnEditorActionListener(NameEditorActionListener(this))
    }
}
