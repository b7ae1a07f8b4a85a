/*
 * Reads a counted list of events with GeofenceUpdater.readEvent and appends each event and its id
 * to the holder in events, then returns that holder. The caller must assign events before a
 * non-empty list is parsed.
 */
package app.events.parsers;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.EventListHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import model.ChangeSet;
import okio.BufferedSource;

public final class EventListResponseParser extends SessionFactory {
    /**
     * This field is not initialized here; it is set from outside.
     */
    public EventListHolder events;
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            readEvents(response);


        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return events;
    }

    /**
     * Reads a list of events, collecting their ids as well.
     * @param response Data reader.
     */
    public final void readEvents(BufferedSource response) throws java.io.IOException {
        final int count = response.readInt();

        // Entries are appended to the holder's existing lists and nothing is cleared, so reusing
        // the holder accumulates results across calls.
        for (int i = 0; i < count; ++i) {
            final Event event = GeofenceUpdater.readEvent(response);
            events.events.add(event);
            // The id stored in categoryIds is the event's own id taken from getId.
            events.categoryIds.add(event.getId());
        }
    }
}
