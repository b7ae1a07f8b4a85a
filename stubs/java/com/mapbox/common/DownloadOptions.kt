// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

class DownloadOptions(val request: HttpRequest, val localPath: String, var resume: Boolean)
