package sound

import com.zendanex.msgcommons.soundEngine.VoiceStatus

/**
 * Posted on the bus when the navigation voice status changes (unmuted, alerts only, muted).
 */
class VoiceStatusHolder(val voiceStatus: VoiceStatus)
