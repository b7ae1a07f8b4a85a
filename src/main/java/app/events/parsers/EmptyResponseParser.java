/*
 * Parses a response whose only content is the server error check and returns an EmptyChangeSet
 * created with the parser. Server-reported errors are rethrown as they are, and any other
 * exception becomes a ParsingException with no cause attached.
 */
package app.events.parsers;

import app.results.EmptyChangeSet;

import app.render.SessionFactory;
import app.util2.MapUtils;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import model.ChangeSet;
import okio.BufferedSource;

public final class EmptyResponseParser extends SessionFactory {
    /**
     * Allocated once, so every call returns the same object.
     */
    public final EmptyChangeSet result = new EmptyChangeSet();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            // No further data to settle.

        } catch (ServerReportedException e) {
            // Must come before the Exception catch, which would otherwise turn it into a
            // ParsingException.
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }
}
