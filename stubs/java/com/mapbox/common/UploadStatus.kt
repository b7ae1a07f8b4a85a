// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

import com.mapbox.bindgen.Expected

class UploadStatus(
    val uploadId: Long,
    val state: UploadState,
    val error: UploadError?,
    val totalBytes: Long?,
    val sentBytes: Long,
    val receivedBytes: Long,
    val httpResult: Expected<HttpRequestError, HttpResponseData>?,
)
