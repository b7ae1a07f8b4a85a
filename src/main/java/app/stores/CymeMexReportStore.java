/*
 * Holds the shared set of reports in a DataSetHolder, created on the first getInstance call with a
 * new cache, mapper and repository. findReport walks the held data by id.
 */
package app.stores;

import app.cache.DataSetHolder;
import app.data.ReportCache;
import app.data.ReportMapper;
import app.events.ReportRepository;

import com.zendanex.itraffic.entity.CymeMexReport;

public final class CymeMexReportStore extends DataSetHolder<CymeMexReport> {

    public static CymeMexReportStore instance;

    public CymeMexReportStore(Object reportCache, Object reportMapper, Object reportRepository) {
        super(reportCache, reportMapper, reportRepository);
    }

    public static CymeMexReportStore getInstance()
    {
        if (instance == null) {
            instance = new CymeMexReportStore(new ReportCache(), new ReportMapper(), new ReportRepository());
        }
        return instance;
    }

    /**
     * Linear scan of the held data; returns the first report with a matching id, or null when none
     * matches or the data is empty.
     */
    public final CymeMexReport findReport(int id) {
        for (CymeMexReport report : data) {
            if (report.getId() == id) {
                return report;
            }
        }
        return null;
    }
}
