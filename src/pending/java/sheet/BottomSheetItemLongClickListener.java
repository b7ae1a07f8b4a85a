/*
 * Long-click handler for a bottom sheet's list that never consumes the event. The drag and
 * animation check takes no action, so every long click falls through to the false return.
 */
package sheet;

import android.view.View;
import android.widget.AdapterView;

import de.mrapp.android.bottomsheet.BottomSheet;

public final class BottomSheetItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BottomSheet sheet;

    public BottomSheetItemLongClickListener(final BottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
                                         final long id) {
        if ((sheet.a.d.dragFinished || !sheet.a.d.dragStarted) && sheet.a.getAnimation() == null) {
            // long clicks are not handled
        }

        // Returning false tells the list the long click was not handled.
        return false;
    }
}
