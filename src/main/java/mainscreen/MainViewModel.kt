/*
 * Keeps main-screen flags in a SavedStateHandle so they survive process recreation. hasCreatedOnce
 * reads one of them, and a LanguageChangedEvent from the bus sets languageJustChanged.
 */
package mainscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.LanguageChangedEvent
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe

class MainViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Every instance registers on the bus here. Only onCleared() unregisters it.
     */
    init {
        AppUtils.registerBus(this)
    }

    public override fun onCleared() {
        AppUtils.unregisterBus(this)
    }

    fun hasCreatedOnce(): Boolean {
        val flag = savedStateHandle.get<Boolean>("hasCreatedOnce")
        // A missing key reads as false.
        return flag ?: false
    }

    @Subscribe
    fun onLanguageChangedEvent(@Suppress("UNUSED_PARAMETER") event: LanguageChangedEvent) {
        savedStateHandle["languageJustChanged"] = true
    }
}
