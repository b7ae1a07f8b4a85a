// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

data class HttpRequest(
    val method: HttpMethod,
    val url: String,
    var headers: HashMap<String, String>,
    val timeout: Long,
    val networkRestriction: NetworkRestriction,
    val body: ByteArray? = null,
)
