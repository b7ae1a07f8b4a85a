/*
 * A change set carrying a mutable list of event categories, which starts out empty.
 */
package app.crowd;

import com.zendanex.itraffic.events.entities.EventCategory;

import java.util.ArrayList;
import java.util.List;

import model.ChangeSet;

public final class EventCategoryListHolder implements ChangeSet {
    public List<EventCategory> categories = new ArrayList();
}
