package app.androidauto.model

import com.zendanex.msgcommons.soundEngine.VoiceStatus

/** The voice setting chosen on the car; the bridge passes it on to the phone as VoiceStatusHolder. */
class VoiceStatusChangedFromAutoEvent(val status: VoiceStatus)
