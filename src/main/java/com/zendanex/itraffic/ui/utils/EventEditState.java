/*
 * Mutable state shared by the event-save runnables: the activity, the event, the dialog on screen,
 * the image change flag and bytes, and the edit callback.
 */
package com.zendanex.itraffic.ui.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.events.entities.Event;

public final class EventEditState {
    public Activity activity;
    public Event event;
    public MaterialDialog dialog;
    public boolean imageChanged;
    public byte[] imageData;
    public EditCallback callback;
}
