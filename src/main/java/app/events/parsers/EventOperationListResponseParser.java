/*
 * Reads a total event count and then a counted list of change operations, each paired with an
 * event, into a holder created with the parser. Each entry starts with an operation byte. DELETE
 * entries carry only an int id; all other entries carry a full event read by
 * GeofenceUpdater.readEvent.
 */
package app.events.parsers;

import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventWithOperation;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import app.crowd.EventCountHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import model.ChangeSet;
import okio.BufferedSource;

public final class EventOperationListResponseParser extends SessionFactory {
    public final EventCountHolder result = new EventCountHolder();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            readOperations(response);


        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }

    /**
     * Reads the event count followed by a list of events with their change operations.
     * Deleted events only carry their id.
     * @param response Data reader.
     */
    public final void readOperations(BufferedSource response) throws java.io.IOException {
        // Two ints come in sequence: the first is stored as the total count, and the second sets
        // how many entries follow, so the two can differ.
        result.count = response.readInt();

        final int count = response.readInt();
        for (int i = 0; i < count; ++i) {
            // A one-byte operation code comes before each entry and decides how much of the
            // payload follows.
            DataChangeOperation op = DataChangeOperation.fromInt(response.readByte());
            Event event;
            // A deleted event is sent as its id alone, so reading a full event here would misalign
            // the stream for every later entry.
            if (op == DataChangeOperation.DELETE) {
                event = new Event(response.readInt());
            }
            else {
                event = GeofenceUpdater.readEvent(response);
            }

            // Items are appended and never cleared, so on a reused parser they accumulate while
            // count is overwritten.
            result.items.add(new EventWithOperation(op, event));
        }
    }
}
