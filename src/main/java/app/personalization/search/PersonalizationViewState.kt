package app.personalization.search

import androidx.lifecycle.ViewModel
import app.personalization2.PersonalizationModel
import app.util.AppUtils

/**
 * Holds the personalization model of the personalization main screen. The model listens on the
 * event bus while the screen's view model lives, so its data reaches the screen once both data
 * sources are available.
 */
class PersonalizationViewState : ViewModel() {
    internal val repository = PersonalizationModel()

    init {
        AppUtils.registerBus(repository)
    }

    override fun onCleared() {
        AppUtils.unregisterBus(repository)
    }
}
