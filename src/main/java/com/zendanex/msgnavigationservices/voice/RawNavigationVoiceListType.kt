package com.zendanex.msgnavigationservices.voice

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of [RawNavigationVoice].
 */
class RawNavigationVoiceListType : TypeToken<List<RawNavigationVoice>>()
