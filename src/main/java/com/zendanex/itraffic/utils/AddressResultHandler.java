package com.zendanex.itraffic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendanex.msgcommons.entity.Destination;

import java.io.Serializable;

import locate.RenvaTix;

/**
 * Handles results carrying a resolved national address.
 */
public final class AddressResultHandler implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    public final Fragment fragment;
    public final kotlin.jvm.functions.Function1<Destination, kotlin.Unit> callback;

    /**
     * @param fragment fragment used to access the context
     * @param callback Callback called with the picked destination
     */
    public AddressResultHandler(
            Fragment fragment,
            kotlin.jvm.functions.Function1<? super Destination, kotlin.Unit> callback) {
        this.fragment = fragment;
        // The wider callback type is only ever invoked with a Destination, which every accepted
        // type can take.
        this.callback = (kotlin.jvm.functions.Function1<Destination, kotlin.Unit>) callback;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult o) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        if (result.getResultCode() != Activity.RESULT_OK) {
            // Nothing to do
            return;
        }

        final Intent data = result.getData();

        // A missing intent or extra, or an extra of another type, ends without calling the
        // callback.
        final Serializable addr = data != null
                ? data.getSerializableExtra("RESOLVED_NATIONAL_ADDRESS_KEY")
                : null;

        final Context context = fragment.requireContext();
        if (addr != null && addr instanceof RenvaTix) {
            // Callback with destination:
            final Destination dest = UiHelper.createQarsDestination(context, (RenvaTix) addr);
            callback.invoke(dest);
        }
    }
}
