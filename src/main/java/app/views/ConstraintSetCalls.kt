package app.views

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// The ConstraintSet calls in the short form BottomMenuAnimator writes them.

/** Copies the parent's current constraints (clone). */
internal fun ConstraintSet.d(layout: ConstraintLayout) = clone(layout)

/** Drops the view's constraint on one side (clear). */
internal fun ConstraintSet.c(viewId: Int, anchor: Int) = clear(viewId, anchor)

/** Ties one side of a view to a side of another (connect). */
internal fun ConstraintSet.e(startId: Int, startSide: Int, endId: Int, endSide: Int, margin: Int) =
    connect(startId, startSide, endId, endSide, margin)

/** Sets the constraints on the parent (applyTo). */
internal fun ConstraintSet.a(layout: ConstraintLayout) = applyTo(layout)
