// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
@file:JvmName("SourceUtils")

package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) = putSource(source)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = findSource(sourceId) as? T
