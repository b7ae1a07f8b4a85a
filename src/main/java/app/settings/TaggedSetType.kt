/*
 * Captures the generic Set<Tagged> type so Gson can read the stored set.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.tags.Tagged

internal class TaggedSetType : TypeToken<Set<Tagged>>()
