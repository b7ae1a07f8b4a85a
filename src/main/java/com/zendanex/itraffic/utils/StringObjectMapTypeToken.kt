/*
 * A Gson type token that keeps the generic Map<String, Any> type for deserialization.
 */
package com.zendanex.itraffic.utils

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
