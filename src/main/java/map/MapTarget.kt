package map

import com.mapbox.android.gestures.MoveGestureDetector

/** The map's drag (move) gesture, as reported to drag listeners. */
typealias MapTarget = MoveGestureDetector
