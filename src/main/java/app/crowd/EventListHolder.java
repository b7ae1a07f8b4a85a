/*
 * A change set holding a list of category ids and a list of events.
 */
package app.crowd;

import com.zendanex.itraffic.events.entities.Event;

import java.util.ArrayList;
import java.util.List;

import model.ChangeSet;

public final class EventListHolder implements ChangeSet {
    public List<Integer> categoryIds;
    public List<Event> events;

    public EventListHolder() {
        categoryIds = new ArrayList();
        events = new ArrayList();
    }

    /**
     * Unlike the no-argument constructor, this one leaves both lists null, so they must be
     * assigned before use.
     */
    public EventListHolder(int i) {
    }
}
