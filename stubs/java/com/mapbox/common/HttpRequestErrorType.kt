// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

enum class HttpRequestErrorType { CONNECTION_ERROR, REQUEST_TIMED_OUT, OTHER_ERROR }
