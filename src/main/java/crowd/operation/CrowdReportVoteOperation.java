/*
 * Casts an upvote or downvote, with a comment, on a report through CrowdApi, then maps the integer
 * reply to a VoteResult.
 */
package crowd.operation;

import com.zendanex.itraffic.operation.operationresult.CrowdInformationReportVoteOperationResult;

import java.io.IOException;

import model.ChangeSet;
import retrofit2.Response;

public final class CrowdReportVoteOperation extends CrowdApiOperation {
    public String comment;
    public boolean isUpvote;
    public int reportId;

    @Override
    public final ChangeSet convertResult(Object obj) {
        Integer voteResult = (Integer) obj;
        CrowdInformationReportVoteOperationResult result = new CrowdInformationReportVoteOperationResult();
        // Mapping: 0 gives ADD, 1 gives CHANGED, and any other value, such as 2 or -1, gives
        // REJECTED. A null body throws on intValue.
        if (voteResult.intValue() == 0) {
            result.voteResult = CrowdInformationReportVoteOperationResult.VoteResult.ADD;
        } else if (voteResult.intValue() == 1) {
            result.voteResult = CrowdInformationReportVoteOperationResult.VoteResult.CHANGED;
        } else {
            result.voteResult = CrowdInformationReportVoteOperationResult.VoteResult.REJECTED;
        }
        return result;
    }

    @Override
    public final Response<Integer> createCall() throws IOException {
        // reportId widens from int to long for the API call.
        return CrowdApiOperation.createService().vote((long) this.reportId, this.isUpvote, this.comment).execute();
    }
}
