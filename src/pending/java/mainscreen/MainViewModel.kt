package mainscreen

import androidx.lifecycle.H_2
import androidx.lifecycle.T_2
import events.LanguageChangedEvent
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe

class MainViewModel(private val savedStateHandle: H_2) : T_2() {

    /**
     * Every instance registers on the bus here. Only e() unregisters it.
     */
    init {
        AppUtils.registerBus(this)
    }

    public override fun e() {
        AppUtils.unregisterBus(this)
    }

    /**
     * Returns false when the key has never been stored.
     */
    fun hasCreatedOnce(): Boolean {
        val flag = savedStateHandle.b<Boolean>("hasCreatedOnce")
        return flag ?: false
    }

    @Subscribe
    fun onLanguageChangedEvent(@Suppress("UNUSED_PARAMETER") event: LanguageChangedEvent) {
        savedStateHandle.c(true, "languageJustChanged")
    }
}
