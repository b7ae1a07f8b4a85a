/*
 * Holds one evaluated feature flag, with equality and hashing over all four fields: key, enabled,
 * variant and payload.
 */
package app.analytics4

class FeatureFlagResult(
    val key: String,
    val enabled: Boolean,
    val variant: String?,
    val payload: Any?,
) {
    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is FeatureFlagResult) return false
        return key == other.key && enabled == other.enabled && variant == other.variant && payload == other.payload
    }

    /**
     * Booleans contribute 1231 or 1237, as java.lang.Boolean does; a null variant or payload
     * contributes 0.
     */
    override fun hashCode(): Int =
        ((((key.hashCode() * 31) + (if (enabled) 1231 else 1237)) * 31) + (variant?.hashCode() ?: 0)) * 31 + (payload?.hashCode() ?: 0)

    override fun toString(): String = "FeatureFlagResult(key='$key', enabled=$enabled, variant=$variant, payload=$payload)"
}
