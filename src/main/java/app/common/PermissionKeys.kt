package app.common

/** Short permission names as tracked by the app, and the Android permission each stands for. */
object PermissionKeys {
    @JvmStatic
    fun toPermission(key: String): String = "android.permission.$key"
}
