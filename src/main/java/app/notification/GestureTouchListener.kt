/*
 * Forwards each touch to a GestureDetector, leaving it to the view whenever the detector consumes
 * it.
 */
package app.notification

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(val gestureDetector: GestureDetector): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return !gestureDetector.onTouchEvent(event)
    }
}
