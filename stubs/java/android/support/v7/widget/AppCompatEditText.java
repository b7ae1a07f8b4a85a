// Stands in for the pre-AndroidX support library's AppCompatEditText (not served on Maven Central),
// which material-dialogs 0.9.x tints in its input dialogs; AndroidX's AppCompatEditText does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
