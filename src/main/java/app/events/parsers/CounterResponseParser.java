/*
 * Parses a response that carries no data beyond the server error check and returns one Counter
 * created with the parser. Errors reported by the server pass through unchanged, and any other
 * failure becomes a ParsingException.
 */
package app.events.parsers;

import app.counters.Counter;

import app.render.SessionFactory;
import app.util2.MapUtils;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import model.ChangeSet;
import okio.BufferedSource;

public final class CounterResponseParser extends SessionFactory {
    /**
     * The same Counter is returned on every call, so callers share one instance.
     */
    public final Counter result = new Counter();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            // No further data to settle.

        } catch (ServerReportedException e) {
            // Rethrown here first, before the general catch below could wrap it in a
            // ParsingException.
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }
}
