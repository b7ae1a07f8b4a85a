/*
 * Lists crowd reports for the mlsId that the caller sets, then turns the returned list into a
 * CymeMexReportsEvent.
 */
package crowd.operation;

import com.zendanex.itraffic.entity.CrowdInformationMlsIdContainer;
import com.zendanex.itraffic.entity.CymeMexReport;

import java.io.IOException;
import java.util.List;

import app.crowd.CymeMexReportsEvent;
import model.ChangeSet;
import retrofit2.Response;

public class CrowdReportListOperation extends CrowdApiOperation {
    /**
     * Must be assigned before createCall runs, since it goes straight to CrowdApi.reports.
     */
    public CrowdInformationMlsIdContainer mlsId;

    @Override
    public final ChangeSet convertResult(Object obj) {
        // Unchecked cast of the body; the list's elements are not inspected here.
        List<CymeMexReport> cymeMexReports = (List) obj;
        return new CymeMexReportsEvent(cymeMexReports);
    }

    @Override
    public final Response<List<CymeMexReport>> createCall() throws IOException {
        return CrowdApiOperation.createService().reports(this.mlsId).execute();
    }
}
