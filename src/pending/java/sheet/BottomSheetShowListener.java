/*
 * When the sheet's dialog appears, it first notifies sheet.y if that is set. Then, only while
 * sheet.S is true, it starts a decelerating DraggableViewAnimation on sheet.a, unless sheet.a.e is
 * set.
 */
package sheet;

import android.content.DialogInterface;
import android.view.animation.DecelerateInterpolator;

import de.mrapp.android.bottomsheet.BottomSheet;

import animation.DraggableViewAnimation;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheet sheet;

    public BottomSheetShowListener(final BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        if (sheet.y != null) {
            sheet.y.onShow(dialog);
        }

        if (sheet.S) {
            // S is cleared first, so later show events skip the animation until something sets S
            // again.
            sheet.S = false;

            if (!sheet.a.e) {
                // The offset is the negated gap between the top margin and sheet.a.g. A top margin
                // of 300 with g at 100 gives -200.
                int offset = -(sheet.a.getTopMargin() - sheet.a.g);
                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                sheet.a.a(offset, sheet.a.i, new DraggableViewAnimation(sheet.a, true, false), interpolator);
            }
        }
    }
}
