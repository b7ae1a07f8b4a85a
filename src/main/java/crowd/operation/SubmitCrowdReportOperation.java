/*
 * Submits a crowd report given at construction through CrowdApi.submit, then wraps the returned
 * CymeMexReport in a CymeMexReportHolder as the ChangeSet result.
 */
package crowd.operation;

import com.zendanex.itraffic.entity.CymeMexReport;
import com.zendanex.itraffic.entity.SubmittedCrowdInformation;

import java.io.IOException;

import app.crowd.CymeMexReportHolder;
import model.ChangeSet;
import retrofit2.Response;

public final class SubmitCrowdReportOperation extends CrowdApiOperation {
    /**
     * Final and set once in the constructor; a null is stored as given and passed on to submit.
     */
    public final SubmittedCrowdInformation report;

    public SubmitCrowdReportOperation(SubmittedCrowdInformation report) {
        this.report = report;
    }

    @Override
    public final ChangeSet convertResult(Object obj) {
        CymeMexReport cymeMexReport = (CymeMexReport) obj;
        CymeMexReportHolder cymeMexReportHolder = new CymeMexReportHolder(0);
        cymeMexReportHolder.report = cymeMexReport;
        return cymeMexReportHolder;
    }

    @Override
    public final Response<CymeMexReport> createCall() throws IOException {
        // Synchronous execute; an IOException goes to the caller of createCall.
        return CrowdApiOperation.createService().submit(this.report).execute();
    }
}
