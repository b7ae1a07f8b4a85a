// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves:
// an image view with no zoom handling, enough for layouts and bindings to hold it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
