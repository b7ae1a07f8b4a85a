package orientation

import androidx.compose.foundation.gestures.Orientation

/** The orientation a gesture or list was set up with, as ActivityOrOrientationLambda makes it. */
class OrientationState(val orientation: Orientation)
