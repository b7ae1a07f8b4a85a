/*
 * A change set wrapping a single event, null until assigned.
 */
package app.crowd;

import com.zendanex.itraffic.events.entities.Event;

import model.ChangeSet;

public final class EventHolder implements ChangeSet {
    public Event event;
}
