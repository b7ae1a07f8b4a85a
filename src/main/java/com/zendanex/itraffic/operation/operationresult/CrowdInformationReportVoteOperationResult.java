package com.zendanex.itraffic.operation.operationresult;

import model.ChangeSet;

/**
 * Carries only the outcome of a vote; voteResult stays null until it is assigned.
 */
public final class CrowdInformationReportVoteOperationResult implements ChangeSet {

    /**
     * The possible outcomes of a vote.
     */
    public enum VoteResult
    {
        ADD,
        CHANGED,
        REJECTED,
    }

    /**
     * The vote result.
     */
    public VoteResult voteResult;
}
