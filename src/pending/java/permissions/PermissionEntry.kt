package permissions

import android.Manifest
import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * One row of the permissions screen: its icon, texts and the runtime permissions it asks for.
 * The subclasses are entries granted another way (location setting, overlay, background
 * rationale) or checked another way (fine or coarse location).
 */
open class PermissionEntry(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String,
    val permissions: List<String>,
) : Serializable

/** Location access: fine and coarse when useFineLocation, else coarse only. */
class LocationPermissionEntry(
    icon: Int,
    title: String,
    description: String,
    val useFineLocation: Boolean,
) : PermissionEntry(
    icon,
    title,
    description,
    if (useFineLocation) listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    else listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
)

/** The device location setting, switched on through the settings resolution dialog. */
class LocationSettingsEntry(
    icon: Int,
    title: String,
    description: String,
) : PermissionEntry(icon, title, description, emptyList())

/** Drawing over other apps, granted on the system's overlay settings page. */
class OverlayPermissionEntry(
    icon: Int,
    title: String,
    description: String,
) : PermissionEntry(icon, title, description, emptyList())

/** Background location, asked after a dialog that explains why it is needed. */
class BackgroundPermissionRationale(
    icon: Int,
    title: String,
    description: String,
    permissions: List<String>,
) : PermissionEntry(icon, title, description, permissions)
