/*
 * Routes one crowd report to the CrowdReportNotifier. When the notifier's ready flag is set, it
 * wraps itself and the report data in a CymeMexReportCallback and passes that to notifyListener;
 * otherwise it asks the notifier to show the report, location and index.
 */
package com.zendanex.itraffic.ui.utils;

import com.zendanex.itraffic.entity.CymeMexReport;
import com.zendanex.itraffic.utils.RouteLabelBinder;

/**
 * Submits a crowd source report.
 */
public final class CymeMexReportSubmitter implements Runnable {
    public final CrowdReportNotifier owner;
    public final CymeMexReport report;
    public final RouteLabelBinder location;
    public final int index;

    public CymeMexReportSubmitter(
            CrowdReportNotifier owner,
            CymeMexReport report,
            RouteLabelBinder location,
            int index) {
        this.owner = owner;
        this.report = report;
        this.location = location;
        this.index = index;
    }

    @Override
    public void run() {
        // The ready flag is read when run executes, not when the submitter is built, so the branch
        // follows the notifier's state at that moment.
        if (owner.ready) {
            owner.notifyListener(new CymeMexReportCallback(
                    this,
                    report,
                    location,
                    index));
        } else {
            owner.show(report, location, index);
        }
    }
}
