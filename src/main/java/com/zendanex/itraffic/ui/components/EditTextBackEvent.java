/*
 * Edit text that catches the back key before the input method handles it. When a listener is set,
 * it refreshes the event activity's name view, then dispatches the key event normally.
 */
package com.zendanex.itraffic.ui.components;

import app.events.listeners.ServiceAdapter;

import ui.picker.PickerCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;

/**
 * A regular edit text view which allows to listen to click event of the back button when the
 * keyboard is opened.
 */
public class EditTextBackEvent extends EditText
{

    public PickerCallback imeBackListener;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acting only on release means one press gives one refresh, not one for down and one
            // for up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                PickerCallback listener = imeBackListener;
                if (listener != null) {
                    getText().toString();
                    // The listener must be a ServiceAdapter whose delegate is an
                    // AddEditEventActivity, or these casts throw ClassCastException.
                    ServiceAdapter adapter = (ServiceAdapter) listener;
                    ((AddEditEventActivity) adapter.delegate).updateNameView();
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(PickerCallback listener) {
        imeBackListener = listener;
    }
}
