/*
 * Pairs an Event with the DataChangeOperation that applies to it, serialized by Gson under the
 * keys dataChangeOperation and event.
 */
package com.zendanex.itraffic.events.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

@Keep
public class EventWithOperation {

    @SerializedName("dataChangeOperation")
    private DataChangeOperation dataChangeOperation;

    @SerializedName("event")
    private Event event;

    /**
     * Both values are stored as passed, including null, and no setters exist, so the pairing is
     * fixed after construction.
     */
    public EventWithOperation(DataChangeOperation dataChangeOperation, Event event) {
        this.dataChangeOperation = dataChangeOperation;
        this.event = event;
    }

    public DataChangeOperation getDataChangeOperation() {
        return dataChangeOperation;
    }

    public Event getEvent() {
        return event;
    }
}
