package permissions

import java.io.Serializable

/**
 * What a permission screen shows and asks for; passed to it as the "permissions" extra.
 * With [autoRequest] the first entry is requested as soon as the screen opens.
 */
class PermissionParam(
    val icon: Int?,
    val title: String?,
    val description: String?,
    val permissions: List<PermissionEntry>,
    val autoRequest: Boolean,
    val alternativeActionText: String? = null,
) : Serializable {

    constructor(title: String?, description: String?, permissions: List<PermissionEntry>, autoRequest: Boolean) :
        this(null, title, description, permissions, autoRequest, null)

    fun getPermissionEntries(): List<PermissionEntry> = permissions

    /** The permissions asked for, in order. */
    val entries: List<PermissionEntry>
        get() = permissions
}
