package com.zendanex.itraffic.location

/**
 * Enum representing different types of location services that can be managed.
 */
enum class LocationServiceType {
    NORMAL,     // Regular location updates
    NAVIGATION,
    VOICE_SERVICES,
    ANDROID_AUTO
}
