package app.navigation.utils

import android.view.View
import com.zendanex.msgcommons.soundEngine.VoiceStatus

/**
 * Click listener that sets the voice status to MUTED
 */
class MuteClickListener(private val controller: VoiceController) : View.OnClickListener {
    /**
     * Saving, broadcasting and refreshing the icons all happen inside setVoiceStatus.
     */
    override fun onClick(view: View?) {
        controller.setVoiceStatus(VoiceStatus.MUTED)
    }
}
