/*
 * FrameLayout that holds a public map of Views keyed by Integer; nothing in the class itself fills
 * or reads the map.
 */
package viewhost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class CachedFrameLayout extends FrameLayout {

    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, View> views = new HashMap<>();

    public CachedFrameLayout(Context context) {
        super(context);
    }

}
