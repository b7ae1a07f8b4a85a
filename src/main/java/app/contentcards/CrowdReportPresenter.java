package app.contentcards;

import android.widget.LinearLayout;

/** The panel a results list shows in its place when a search finds nothing. */
public final class CrowdReportPresenter {
    public final LinearLayout root;

    public CrowdReportPresenter(LinearLayout root) {
        this.root = root;
    }
}
