/*
 * Holds SubmittedCrowdInformation reports waiting to be sent, using SYNCED_CROWD_INFORMATION as
 * its PendingSyncQueue storage key. execute reads the head report and submits it with
 * SubmitCrowdReportOperation, blocking until a ChangeSet returns. getInstance creates one shared
 * queue on first call.
 */
package com.zendanex.itraffic.utils;

import com.google.gson.reflect.TypeToken;
import com.zendanex.itraffic.entity.SubmittedCrowdInformation;

import crowd.operation.SubmitCrowdReportOperation;
import model.ChangeSet;

public final class CrowdInformationSyncer extends PendingSyncQueue<SubmittedCrowdInformation> {

    public static CrowdInformationSyncer instance;

    /** The shared queue, made on first use. */
    public static CrowdInformationSyncer getInstance() {
        if (instance == null) {
            instance = new CrowdInformationSyncer(new CrowdSyncHandler());
        }
        return instance;
    }

    @Override
    public final ChangeSet execute() throws com.zendanex.msgcommons.exceptions.OperationException {
        SubmittedCrowdInformation information;
        // Only the peek holds the lock, so the blocking submit below does not keep the queue
        // locked; the report is not removed here.
        synchronized (this) {
            information = (SubmittedCrowdInformation) pending.peek();
        }
        return new SubmitCrowdReportOperation(information).executeBlocking();
    }

    @Override
    public final String getStorageKey() {
        return "SYNCED_CROWD_INFORMATION";
    }

    public CrowdInformationSyncer(TypeToken typeToken) {
        super(typeToken);
    }
}
