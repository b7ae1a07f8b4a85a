package com.zendanex.itraffic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendanex.msgcommons.entity.Destination2;

import java.io.Serializable;

import locate.RenvaTix;

/**
 * Handles results carrying a resolved national address.
 */
public final class AddressResultHandler implements h.b_2 {

    public final Fragment fragment;
    public final Qf.l<Destination2, Df.y_2> callback;

    /**
     * @param fragment fragment used to access the context
     * @param callback Callback called with the picked destination
     */
    public AddressResultHandler(
            Fragment fragment,
            Qf.l<? super Destination2, Df.y_2> callback) {
        this.fragment = fragment;
        // The wider callback type is only ever invoked with a Destination2, which every accepted
        // type can take.
        this.callback = (Qf.l<Destination2, Df.y_2>) callback;
    }

    @Override
    public void a(Object o) {
        h.a_2 result = (h.a_2) o;
        if (result.a != Activity.RESULT_OK) {
            // Nothing to do
            return;
        }

        final Intent data = result.b;

        // A missing intent or extra, or an extra of another type, ends without calling the
        // callback.
        final Serializable addr = data != null
                ? data.getSerializableExtra("RESOLVED_NATIONAL_ADDRESS_KEY")
                : null;

        final Context context = fragment.Z();
        if (addr != null && addr instanceof RenvaTix) {
            // Callback with destination:
            final Destination2 dest = UiHelper.createQarsDestination(context, (RenvaTix) addr);
            callback.invoke(dest);
        }
    }
}
