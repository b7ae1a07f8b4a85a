// Stands in for Pushwoosh's rich-media screen com.pushwoosh.inapp.view.RichMediaWebActivity (not in
// the served 4.12.2): no rich-media pages are shown here, so its delayed step does nothing.
package com.pushwoosh.inapp.view;

import android.app.Activity;

public class RichMediaWebActivity extends Activity {
    public static void e(RichMediaWebActivity activity) {
    }
}
