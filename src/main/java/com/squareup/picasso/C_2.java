/*
 * Action that passes a loaded bitmap to its weakly held B_2 callback, rejecting a missing result
 * and a callback that recycles the bitmap.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public final class C_2 extends a_2<B_2> {

    @Override
    public void b(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap == null) {
            throw new AssertionError("Attempted to complete action with no result!\n" + this);
        }
        B_2 callback = (B_2) d();
        // If d() returns null, the target was either never given or already collected, and the
        // bitmap is skipped.
        if (callback != null) {
            callback.a(bitmap);
            // Checked after the callback runs, so recycling inside the callback is reported at
            // once.
            if (bitmap.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }

    @Override
    public void c(Exception e) {
        B_2 callback = (B_2) d();
        if ((callback != null) && (this.g != 0)) {
            this.a.context.getResources().getDrawable(this.g);
        }
    }

    public C_2(Picasso picasso, Object target, Request request, int firstFlags, int secondFlags, int errorResId, String tag) {
        super(picasso, target, request, firstFlags, secondFlags, errorResId, tag);
    }
}
