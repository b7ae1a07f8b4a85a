// Stands in for the pre-AndroidX support library's LinearLayoutManager (not served on Maven Central),
// which material-dialogs 0.9.x builds for its list dialogs.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
