/*
 * Gives Gson the full Map<Int, Boolean> type for reading stored vote maps.
 */
package com.zendanex.itraffic.utils

import com.google.gson.reflect.TypeToken

class VoteMapTypeToken: TypeToken<Map<Int,Boolean>>()
