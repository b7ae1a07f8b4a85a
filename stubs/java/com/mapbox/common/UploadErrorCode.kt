// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

enum class UploadErrorCode { FILE_SYSTEM_ERROR, NETWORK_ERROR }
