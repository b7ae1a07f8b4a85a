/*
 * Reads a counted list of int ids after the server error check into the holder in ids and returns
 * that holder. The holder must be assigned before createEngine is called, because readIds writes
 * its list into it.
 */
package app.events.parsers;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.EventIdsHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import java.util.ArrayList;

import model.ChangeSet;
import okio.BufferedSource;

public final class IntListResponseParser extends SessionFactory {
    /**
     * This field is not initialized here; it is set from outside.
     */
    public EventIdsHolder ids;
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            readIds(response);


        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return ids;
    }

    /**
     * Reads a list of ids.
     * @param response Data reader.
     */
    public final void readIds(BufferedSource response) throws java.io.IOException {
        final ArrayList<Integer> eventIds = new ArrayList<>();
        // A count of zero or less skips the loop and stores an empty list.
        final int count = response.readInt();

        for (int i = 0; i < count; ++i) {
            // Each id is one int. For example, a count of 3 followed by 1, 5 and 8 gives [1, 5,
            // 8].
            eventIds.add(response.readInt());
        }
        // The list is assigned only once it is complete, replacing any earlier list in the holder.
        ids.ids = eventIds;
    }
}
