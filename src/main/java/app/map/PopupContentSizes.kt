@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.ui.unit.IntSize

/** A popup content size's width and height, packed in one Long. */
internal val IntSize.value: Long
    get() = packedValue
