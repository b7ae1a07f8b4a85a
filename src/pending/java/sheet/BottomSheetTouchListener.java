/*
 * Touch handler that cancels the bottom sheet when both sheet.p and sheet.q are set, and otherwise
 * lets the touch pass on unhandled.
 */
package sheet;

import android.view.MotionEvent;
import android.view.View;

import de.mrapp.android.bottomsheet.BottomSheet;

public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final BottomSheet sheet;

    public BottomSheetTouchListener(final BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        boolean touchOutsidePopoverBounds = sheet.p && sheet.q;

        if (touchOutsidePopoverBounds) {
            sheet.cancel();
            // Calling performClick keeps the consumed touch reported as a click, which Android
            // accessibility expects.
            view.performClick();
            return true;
        }

        return false;
    }
}
