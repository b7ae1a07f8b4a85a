/*
 * Click listener that does nothing when a view is clicked.
 */
package app.home.tasks;

import android.view.View;

/**
 * No-op click listener.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
