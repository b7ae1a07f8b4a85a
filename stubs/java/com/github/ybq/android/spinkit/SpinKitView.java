// Stand-in for SpinKit's SpinKitView (com.github.ybq.android.spinkit), which no registry here
// serves: a plain indeterminate progress bar, enough for layouts and bindings to hold it.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
