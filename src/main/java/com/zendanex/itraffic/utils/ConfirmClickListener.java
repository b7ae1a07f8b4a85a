/*
 * Closes the owner BookmarkDialogManager's dialog through its dismissDialog method when the view
 * is clicked.
 */
package com.zendanex.itraffic.utils;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BookmarkDialogManager owner;

    public ConfirmClickListener(BookmarkDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismissDialog();
    }
}
