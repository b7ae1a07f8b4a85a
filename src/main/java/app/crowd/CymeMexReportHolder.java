/*
 * A change set wrapping one report, which neither constructor sets, so it stays null until
 * assigned.
 */
package app.crowd;

import com.zendanex.itraffic.entity.CymeMexReport;

import model.ChangeSet;

public final class CymeMexReportHolder implements ChangeSet {
    public CymeMexReport report;

    public CymeMexReportHolder() {
    }

    public CymeMexReportHolder(int i) {
    }
}
