// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

class HttpResponseData(val headers: HashMap<String, String>, val code: Long, val data: ByteArray)
