/*
 * Checks a status response for a server error, reads and discards one int, and returns an
 * EmptyChangeSet created with the parser. Any failure other than a server-reported error becomes a
 * ParsingException.
 */
package app.events.parsers;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.results.EmptyChangeSet;
import app.render.SessionFactory;
import app.util2.MapUtils;

import model.ChangeSet;
import okio.BufferedSource;

public final class StatusResponseParser extends SessionFactory {
    public final EmptyChangeSet result = new EmptyChangeSet();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        // This local is just another reference to result, and it is what gets returned.
        EmptyChangeSet ids = result;

        try {
            MapUtils.checkServerError(response);

            // The value is read but not kept.
            response.readInt();



        } catch (ServerReportedException e) {
            // Rethrown as it is so the general catch below does not wrap it.
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return ids;
    }
}
