/*
 * Pairs a permission with its rationale flag taken before requesting it.
 */
package permissions

data class PermissionRequestRational(
    val permission: String,
    val needToShowRational: Boolean
)
