// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

import com.mapbox.bindgen.Expected

class DownloadStatus(
    val downloadId: Long,
    val state: DownloadState,
    val error: DownloadError?,
    val totalBytes: Long?,
    val receivedBytes: Long,
    val transferredBytes: Long,
    val downloadOptions: DownloadOptions,
    val httpResult: Expected<HttpRequestError, HttpResponseData>?,
)
