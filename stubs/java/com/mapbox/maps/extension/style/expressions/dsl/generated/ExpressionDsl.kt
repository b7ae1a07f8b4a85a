// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
@file:JvmName("ExpressionDsl")

package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression = Expression.interpolate(block)
