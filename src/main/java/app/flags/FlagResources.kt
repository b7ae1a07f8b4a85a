package app.flags

/**
 * Country flag drawables by upper-case country code. The app bundles no flag images, so both
 * tables are empty and callers fall back to their generic flag.
 */
object FlagResources {
    @JvmField
    val resourceIds: Map<String, Int> = emptyMap()

    @JvmField
    val alternateResourceIds: Map<String, Int> = emptyMap()
}
