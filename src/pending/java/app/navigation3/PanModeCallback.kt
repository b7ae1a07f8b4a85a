package app.navigation3

import androidx.car.app.navigation.model.PanModeListener
import app.navigation6.ShortcutPlaceListScreen
import carui.toast
import com.google.android.exoplayer2.Player
import playerutil.ListenerSet

class PanModeCallback(val target: Any) : ListenerSet.Event<Any>, PanModeListener {

    override fun invoke(obj: Any) {
        (obj as Player.Listener).f((target as SettingsState).playbackError)
    }

    /**
     * The toast shows only when entering pan mode. e() runs both on entering and on leaving.
     */
    override fun onPanModeChanged(isInPanMode: Boolean) {
        (target as ShortcutPlaceListScreen).apply {
            if (isInPanMode) {
                toast(a_5, "Press Select to exit the pan mode").show()
            }
            e()
        }
    }
}
