package app.window2

import java.lang.reflect.Field

/**
 * Reflection on the platform's decor view: its class, and the field through which a decor view
 * holds the Window it belongs to. Each value is null when the platform has no such member.
 */
object PhoneWindowReflection {

    val phoneWindowClassLazy: Lazy<Class<*>?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("com.android.internal.policy.DecorView")
        } catch (e: Throwable) {
            null
        }
    }

    val windowFieldLazy: Lazy<Field?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            phoneWindowClassLazy.value?.getDeclaredField("mWindow")?.apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
    }
}
