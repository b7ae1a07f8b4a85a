/*
 * Forwards item clicks from a bottom sheet's list to sheet.z, then dismisses the sheet. A click is
 * forwarded only when sheet.z is set, the drag is finished or never started, and sheet.a has no
 * animation. The sheet is dismissed in every case.
 */
package sheet;

import android.view.View;
import android.widget.AdapterView;

import de.mrapp.android.bottomsheet.BottomSheet;

import items.SectionItem;

public final class BottomSheetItemClickListener implements AdapterView.OnItemClickListener {
    public final BottomSheet sheet;

    public BottomSheetItemClickListener(final BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (sheet.z != null) {
            if ((sheet.a.d.dragFinished || !sheet.a.d.dragStarted) && sheet.a.getAnimation() == null) {
                int adjustedPosition = position;

                // When sheet.f.g is positive, the position drops by one for each null entry, and
                // for each SectionItem whose index modulo sheet.f.c is nonzero, from the clicked
                // position down to 0. With null entries at 2 and 4, a click at 5 forwards 3.
                if (sheet.f.g > 0) {
                    // null entries and section items off column zero are not counted
                    for (int i = position; i >= 0; i--) {
                        if (sheet.f.getItem(i) == null || (sheet.f.getItem(i) instanceof SectionItem && i % sheet.f.c > 0)) {
                            adjustedPosition--;
                        }
                    }
                }

                // The id passed on comes from the item at the original position, not the adjusted
                // one.
                sheet.z.onItemClick(parent, view, adjustedPosition, sheet.f.getItem(position).a);
            }
        }

        sheet.dismiss();
    }
}
