// Stands in for the Mapbox common SDK's live location tracking client, which can't be had here: a type only.
package com.mapbox.common.location

interface LiveTrackingClient
