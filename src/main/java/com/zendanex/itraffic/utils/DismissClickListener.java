/*
 * Closes the owner BookmarkDialogManager's dialog field directly on click, bypassing its
 * dismissDialog method.
 */
package com.zendanex.itraffic.utils;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BookmarkDialogManager owner;

    public DismissClickListener(BookmarkDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
