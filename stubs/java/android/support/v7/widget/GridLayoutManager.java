// Stands in for the pre-AndroidX support library's GridLayoutManager (not served on Maven Central),
// which material-dialogs 0.9.x only checks list layout managers against.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context) {
        super(context);
    }
}
