package app.contentcards;

import android.widget.LinearLayout;

/** The panel a results list shows in its place when a search finds nothing. */
public final class CrowdReportPresenter {
    public final LinearLayout root;
    /** The root under the name the events search reads. */
    public final LinearLayout rootView;

    public CrowdReportPresenter(LinearLayout root) {
        this.root = root;
        this.rootView = root;
    }
}
