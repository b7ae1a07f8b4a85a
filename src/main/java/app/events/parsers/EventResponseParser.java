/*
 * Reads a single event after the server error check and stores it in a holder created with the
 * parser, which is returned as the ChangeSet.
 */
package app.events.parsers;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.EventHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import model.ChangeSet;
import okio.BufferedSource;

public final class EventResponseParser extends SessionFactory {
    public final EventHolder result = new EventHolder();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            // If the read fails, the assignment below is skipped, so result.event keeps its
            // earlier value and the caller gets a ParsingException.
            Event event = GeofenceUpdater.readEvent(response);
            result.event = event;

        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }
}
