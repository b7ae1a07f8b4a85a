@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exceptions

import app.platform.ThrowableStrategy

/**
 * Attaches suppressed exceptions directly unless the platform is known to lack support.
 */
internal open class SuppressingThrowableStrategy : ThrowableStrategy() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // Known versions below 19 don't support suppression, use the base strategy.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    /** Reads the SDK version by reflection; null when it is unknown or not positive. */
    object SdkVersion {
        val sdkInt: Int? = run {
            val version: Int? =
                try {
                    // "$VERSION" is the binary name of the nested Build.VERSION class.
                    val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                    when (val value = field.get(null)) {
                        is Int -> value
                        else -> null
                    }
                } catch (ignored: Throwable) {
                    // Any failure during the lookup means the version is unknown.
                    null
                }
            if (version != null && version > 0) version else null
        }
    }
}
