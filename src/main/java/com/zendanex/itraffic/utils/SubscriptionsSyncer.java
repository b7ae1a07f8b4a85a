/*
 * Queue of pending event subscription changes, each an event id with a liked flag, using
 * SYNCED_SUBSCRIPTIONS as its storage key. execute peeks the head item and builds a request map
 * with version, language, user and event fields. It then runs a CrowdSwitchOperation whose reply
 * StatusResponseParser reads, blocking until a ChangeSet returns. getInstance creates the shared
 * queue on first call.
 */
package com.zendanex.itraffic.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zendanex.msgproxyserver.entity.NetworkRequestProtocolBoolean;

import java.util.HashMap;

import app.util.AppUtils;
import crowd.operation.CrowdSwitchOperation;
import app.events.parsers.StatusResponseParser;
import requests.SubscriptionRequest;
import model.ChangeSet;
import app.info.AppVersionInfo;

public final class SubscriptionsSyncer extends PendingSyncQueue<SubscriptionsSyncer.EventWithLikeStatus> {
    public static SubscriptionsSyncer instance;

    public static SubscriptionsSyncer getInstance() {
        if (instance == null) {
            instance = new SubscriptionsSyncer(new SubscriptionListTypeToken());
        }
        return instance;
    }

    @Override
    public final ChangeSet execute() throws com.zendanex.msgcommons.exceptions.OperationException {
        EventWithLikeStatus pendingStatus;
        synchronized (this) {
            // Only reading the head is locked; the item is not removed here, and the blocking call
            // runs outside the lock.
            pendingStatus = (EventWithLikeStatus) pending.peek();
        }
        String userSocialId = NavigationUtils.getCurrentUserSocialId();
        String irsUserId = AppUtils.hashWithDeviceId("TM");
        int id = pendingStatus.id;
        boolean selected = pendingStatus.isLiked;

        CrowdSwitchOperation operation = new CrowdSwitchOperation(0);
        HashMap params = new HashMap<>();
        params.put("v", AppVersionInfo.getVersion());
        params.put("l", AppVersionInfo.getLanguage());
        params.put("u", userSocialId);
        params.put("du", irsUserId);
        // The id and flag are sent as strings, with the flag encoded by
        // NetworkRequestProtocolBoolean.
        params.put("eid", "" + id);
        params.put("sub", "" + NetworkRequestProtocolBoolean.fromBooleanToProtocol(selected));
        operation.operationTarget = new SubscriptionRequest(SubscriptionRequest.requestMethod, params);
        operation.resultTarget = new StatusResponseParser();
        return operation.executeBlocking();
    }

    @Keep
    public static class EventWithLikeStatus {
        @SerializedName("id")
        int id;
        @SerializedName("isLiked")
        boolean isLiked;

        public EventWithLikeStatus(int id, boolean isLiked) {
            this.id = id;
            this.isLiked = isLiked;
        }
    }

    @Override
    public final String getStorageKey() {
        return "SYNCED_SUBSCRIPTIONS";
    }

    public SubscriptionsSyncer(TypeToken typeToken) {
        super(typeToken);
    }
}
