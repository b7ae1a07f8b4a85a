/*
 * Keeps a dirty flag for a card whose title, body and card views come from CardTextBinding and
 * have nothing to bind. invalidateAll marks the flag and schedules a rebind; executeBindings only
 * clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardFourBinding extends CardTextBinding  {
    public static final SparseIntArray viewIds;
    // Non-zero while a rebind is pending.
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362660, 1);
        viewIds.put(2131362542, 2);
        viewIds.put(2131363453, 3);
        viewIds.put(2131363454, 4);
    }

    /**
     * Passes the views straight through. It neither tags the root nor calls invalidateAll, so no
     * bind is pending until invalidateAll is called.
     */
    public CardFourBinding(Object bindingComponent, View root, TextView titleText, TextView bodyText, CardView card) {
        super(bindingComponent, root, titleText, bodyText, card);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock that also guards the read in hasPendingBindings and the reset in
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
