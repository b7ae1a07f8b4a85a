// Stand-in for SublimePicker's button bar (library not served): OK and Cancel.
package com.appeaser.sublimepickerlibrary.common;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class ButtonHandler extends LinearLayout {

    public interface Callback {
        void onOkay();

        void onCancel();

        void onSwitch();
    }

    private final Button ok;
    private final Button cancel;

    public ButtonHandler(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        ok = new Button(context);
        ok.setText(android.R.string.ok);
        addView(cancel);
        addView(ok);
    }

    /** Wires the buttons to the callback; showSwitch is true when both date and time are shown. */
    public void a(boolean showSwitch, final Callback callback) {
        ok.setOnClickListener(v -> callback.onOkay());
        cancel.setOnClickListener(v -> callback.onCancel());
    }
}
