package app.alerts

import com.zendanex.itraffic.location.LocationServiceType

/**
 * The type is fixed at construction and cannot be reassigned.
 */
class LocationServiceConfig(
    /** The type of location service being used  */
    val type: LocationServiceType
)
