package app.mvvm

import androidx.databinding.PropertyChangeRegistry
import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * The application parameter is neither stored nor passed to ViewModel.
 */
abstract class BaseViewModel<N>(application: Application) : ViewModel() {

    init {
        PropertyChangeRegistry()
    }
}
