package com.zendanex.itraffic.ui.utils;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

/**
 * A Picasso {@link Callback} that applies a color filter to the given
 * {@link android.widget.ImageView} once the image was successfully loaded
 * and leaves it unchanged if an error occurred.
 *
 */
public final class ImageTintCallback implements Callback
{
    public final ImageView imageView;
    public final boolean tinted;

    public ImageTintCallback(ImageView imageView, boolean tinted)
    {
        this.imageView = imageView;
        this.tinted = tinted;
    }

    @Override
    public void onSuccess()
    {
        ImageView imageView = this.imageView;
        int colorForState;
        // Both branches apply a filter, so the untinted state sets its own colour rather than
        // clearing the filter.
        if (tinted) {
            colorForState = ConsumerItrafficApp.context.getResources().getColor(2131099739);
        } else {
            colorForState = ConsumerItrafficApp.context.getResources().getColor(2131100553);
        }
        // setColorFilter with an int uses SRC_ATOP, so the colour replaces the pixels while
        // keeping the image's alpha shape.
        imageView.setColorFilter(colorForState);
    }

    @Override
    public void onError(Exception e)
    {
        //nothing to do here.
    }
}
