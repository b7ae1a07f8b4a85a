/*
 * Carries the submitter, report, route label binder and index that CymeMexReportSubmitter hands to
 * the notifier's listener when the notifier is ready. It keeps them in final fields and declares
 * no methods of its own.
 */
package com.zendanex.itraffic.ui.utils;

import com.zendanex.itraffic.entity.CymeMexReport;
import com.zendanex.itraffic.utils.RouteLabelBinder;

public final class CymeMexReportCallback implements CrowdReportNotifier.Listener {
    public final CymeMexReportSubmitter parent;
    public final CymeMexReport report;
    public final RouteLabelBinder location;
    public final int index;

    public CymeMexReportCallback(
            CymeMexReportSubmitter parent,
            CymeMexReport report,
            RouteLabelBinder location,
            int index) {
        this.parent = parent;
        this.report = report;
        this.location = location;
        this.index = index;
    }
}
