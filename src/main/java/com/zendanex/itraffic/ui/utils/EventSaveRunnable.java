/*
 * Finishes saving an event once its id and image URL are known. It stamps both on the edited event
 * and fetches the stored copy with a blocking CrowdEventOperation. It then merges that copy, or
 * the locally completed event, into EventStore as an update or an add. Last, it posts
 * ShowDialogRunnable to the UI thread, which works on the same EventEditState.
 */
package com.zendanex.itraffic.ui.utils;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventWithOperation;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.Collections;

import crowd.operation.CrowdEventOperation;
import app.crowd.EventHolder;
import app.stores.EventStore;

public final class EventSaveRunnable implements Runnable {
    public final EventEditState state;
    public final int eventId;
    public final String imageUrl;

    public EventSaveRunnable(EventEditState state, int eventId, String imageUrl) {
        this.state = state;
        this.eventId = eventId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // The edit-or-add decision has to be made before setId overwrites the id. An event whose
        // id already equals eventId is an edit: id 42 with eventId 42 gives UPDATE, while a new
        // event carrying any other id gives ADD.
        final boolean editing = state.event.getId() == eventId;
        state.event.setId(eventId);
        state.event.setImageUrl(imageUrl);

        Operation op = new CrowdEventOperation(NavigationUtils.getCurrentUserSocialId(), eventId);
        Event savedEvent = null;
        try {
            savedEvent = ((EventHolder) op.executeBlocking()).event;
        } catch (OperationException e) {
            // A failed fetch is only printed; savedEvent stays null and the branches below decide
            // what is kept.
            e.printStackTrace();
        }

        if (savedEvent != null) {
            savedEvent.setCreatedByLogedInUser(true);

            // Keep these fields from the existing record
            savedEvent.setSubscribed(state.event.isSubscribed());
            savedEvent.setTrending(state.event.isTrending());
            savedEvent.setNumberOfSubscribers(state.event.getNumberOfSubscribers());

            // Replacing state.event means the merge below and ShowDialogRunnable both work on the
            // server copy.
            state.event = savedEvent;
        } else if (!editing){
            // Only a new event with no server copy gets defaults. An end time of zero or less
            // becomes start plus one hour: start 1,000,000 ms gives end 4,600,000 ms.
            state.event.setEndTimestampMillis(
                    state.event.getEndTimestampMillis() > 0 ?
                    state.event.getEndTimestampMillis() :
                    state.event.getStartTimestampMillis() + (60 * 60 * 1000));

            state.event.setCreationTimestampMillis(System.currentTimeMillis());
            state.event.setCreatorName(AppPreferences.getUserProfile().getUserName());
            state.event.setCreatedByLogedInUser(true);
        }

        // An edit whose fetch failed is still merged as UPDATE, with only its id and image URL
        // changed.
        if (editing) {
            EventStore.getInstance().mergeUpdates(Collections.singletonList(new EventWithOperation(DataChangeOperation.UPDATE, state.event)), null, null, null, null);
        } else {
            EventStore.getInstance().mergeUpdates(Collections.singletonList(new EventWithOperation(DataChangeOperation.ADD, state.event)), null, null, null, null);
        }

        ShowDialogRunnable showDialogRunnable = new ShowDialogRunnable(state);
        state.activity.runOnUiThread(showDialogRunnable);
    }
}
