// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

import com.mapbox.bindgen.Expected

class HttpResponse(val request: HttpRequest, val result: Expected<HttpRequestError, HttpResponseData>)
