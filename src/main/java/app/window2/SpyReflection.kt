package app.window2

import java.lang.reflect.Field

/**
 * Reflection on the process-wide window manager: its single instance and the field that lists
 * the root views of all windows. Each value is null when the platform has no such member.
 */
object SpyReflection {

    private val globalClassLazy: Lazy<Class<*>?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (e: Throwable) {
            null
        }
    }

    val rootValueLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            globalClassLazy.value?.getMethod("getInstance")?.invoke(null)
        } catch (e: Throwable) {
            null
        }
    }

    val fieldLazy: Lazy<Field?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            globalClassLazy.value?.getDeclaredField("mViews")?.apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
    }
}
