package permissions

import android.Manifest

/**
 * Location access; [useFineLocation] decides whether precise location is required or approximate
 * location is enough. With [rationaleRequired], approximate location alone is followed by a dialog
 * explaining why precise location is wanted.
 */
class LocationPermissionEntry(
    icon: Int,
    title: String,
    description: String,
    val useFineLocation: Boolean,
    val rationaleRequired: Boolean = false,
) :
    PermissionEntry(
        icon, title, description,
        if (useFineLocation) listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        else listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    )
