// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

class UploadOptions(
    val filePath: String,
    val url: String,
    val headers: HashMap<String, String>,
    val metadata: String,
    val mediaType: String,
    val timeout: Long,
    val networkRestriction: NetworkRestriction,
)
