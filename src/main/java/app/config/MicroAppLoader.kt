/*
 * Builds the list of enabled micro-app items. It checks three sources in order: the items in
 * MicroAppHolder.cache, then the static cachedMicroApps, then a raw JSON resource that depends on
 * the locale. The JSON is parsed with Gson, each entity is mapped to an item, and the result is
 * stored in cachedMicroApps. Entries whose app is UNKNOWN are always dropped. The file also holds
 * helpers for closing resources, comparing unsigned bytes and running a suspend block in a
 * coroutine context without dispatching it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import androidx.core.app.LocaleManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.config.microapps.MicroAppConfigEntity
import com.zendanex.itraffic.config.microapps.MicroAppConfigMapper
import com.zendanex.itraffic.config.microapps.SupportedMicroApp
import microapps.MicroAppHolder
import microapps.MicroAppItem
import androidx.core.os.LocaleListCompat
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import java.io.BufferedReader
import java.io.Closeable
import java.io.InputStreamReader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MicroAppLoader(@JvmField val variant: Int) {


    companion object {
        @JvmField
        var cachedMicroApps: ArrayList<MicroAppItem>? = null

        // Closes the resource; a failure while closing is attached to the pending exception, if any.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) {
                return
            }
            // With no pending exception, a failure while closing reaches the caller directly.
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun compareUnsignedBytes(b1: Byte, b2: Byte): Int {
            // Masking maps each byte to 0..255. For example, -1 against 1 gives 255 - 1 = 254, so
            // -1 sorts after 1.
            return (b1.toInt() and 0xFF) - (b2.toInt() and 0xFF)
        }

        @JvmStatic
        fun getEnabledMicroApps(): ArrayList<MicroAppItem> {
            val cache = MicroAppHolder.cache
            val got: List<MicroAppItem>

            // A non-null holder list wins even when it is empty. In that case the method returns
            // an empty list and never looks at cachedMicroApps.
            if (cache.items != null) {
                got = cache.items ?: emptyList<MicroAppItem>()
            } else {
                val cached = cachedMicroApps
                if (cached != null) {
                    got = cached
                } else {
                    val context = ConsumerItrafficApp.instance
                    val applicationLocales: LocaleListCompat =
                        LocaleManagerCompat.getApplicationLocales(context)

                    // When no per-app locale is set, the first system locale decides which
                    // resource is read.
                    val locale = if (applicationLocales.isEmpty) {
                        LocaleManagerCompat.getSystemLocales(context).get(0)
                    } else {
                        applicationLocales.get(0)
                    }

                    // Raw JSON config: the first for Arabic locales, the second for all others.
                    val configResId = if (locale?.language?.startsWith("ar", ignoreCase = true) == true) {
                        2131886317
                    } else {
                        2131886318
                    }

                    val inputStream = context.resources.openRawResource(configResId)
                    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                    var readText: String
                    // The use block closes the reader, and with it the stream, even if reading
                    // throws.
                    reader.use { bufferedReader ->
                        readText = bufferedReader.readText()
                    }

                    // The parameterized type makes Gson build MicroAppConfigEntity elements rather
                    // than generic maps.
                    val configList = Gson().fromJson<List<MicroAppConfigEntity>>(
                        readText,
                        TypeToken.getParameterized(
                            List::class.java,
                            MicroAppConfigEntity::class.java
                        ).type
                    )
                    val mapper = MicroAppConfigMapper()
                    val microApps = ArrayList<MicroAppItem>()
                    val iterator = configList.iterator()
                    while (iterator.hasNext()) {
                        microApps.add(MicroAppConfigMapper.toMicroAppItem(iterator.next()))
                    }

                    cachedMicroApps = microApps
                    got = microApps
                }
            }

            // Filtering into a new list leaves both cached lists unchanged, so callers may change
            // the returned list freely.
            val filtered = ArrayList<MicroAppItem>()
            val iterator = got.iterator()
            while (iterator.hasNext()) {
                val localMicroAppItem = iterator.next()
                if (localMicroAppItem.app != SupportedMicroApp.UNKNOWN) {
                    filtered.add(localMicroAppItem)
                }
            }

            return filtered
        }

        // Runs the block in the given context without dispatching, restoring the thread context afterwards.
        @JvmStatic
        suspend fun <T, V> withContextUndispatched(
            context: CoroutineContext,
            value: V,
            countOrElement: Any?,
            block: suspend (V) -> T
        ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldValue = updateThreadContext(context, countOrElement)
            // The thread context is changed before the block starts. The finally block puts it
            // back whether the block returns a value, suspends or throws.
            try {
                // Wrapping the continuation in StackFrameContinuation gives the block the given
                // context when it resumes.
                block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }
    }
}
