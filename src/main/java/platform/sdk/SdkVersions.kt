/*
 * Reports whether the device runs API level 31 or later. It also accepts a level-30 pre-release
 * build whose codename sorts at or after "S". On level 30 or above, the initializer also queries
 * SDK extension versions for several levels.
 */
package platform.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

internal object SdkVersions {
    private val R = 30

    private val S = 31

    private val S_V2 = 33

    private val CUR_DEVELOPMENT = 1_000_000

    fun isAtLeastS(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= S -> true
            // Example: SDK_INT 30 with codename "S" or "T" gives true, while a release build
            // reporting "REL" gives false.
            Build.VERSION.SDK_INT >= R -> {
                // Pre-release builds report the previous API level, so compare the codename
                "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "S".uppercase(
                    Locale.ROOT
                )
            }
            else -> false
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= R) ExtensionVersions.getExtensionVersion(R)
        if (Build.VERSION.SDK_INT >= R) ExtensionVersions.getExtensionVersion(S)
        if (Build.VERSION.SDK_INT >= R) ExtensionVersions.getExtensionVersion(S_V2)
        if (Build.VERSION.SDK_INT >= R) ExtensionVersions.getExtensionVersion(CUR_DEVELOPMENT)
    }

    private object ExtensionVersions {
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
