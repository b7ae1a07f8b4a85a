package app.personalization.ui

import com.zendanex.msgcommons.permission.SinglePermissionActivity
import permissions.PermissionEntry
import permissions.PermissionParam

/** The permission request the screen was opened with (its "permissions" extra). */
val SinglePermissionActivity.perms: PermissionParam?
    get() = intent.getSerializableExtra("permissions") as PermissionParam?

/** The rows of a permission request. */
val PermissionParam.entries: List<PermissionEntry>
    get() = permissions
