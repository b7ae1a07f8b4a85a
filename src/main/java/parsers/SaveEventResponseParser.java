/*
 * Turns the save reply into a Result after the shared server-error check. The order of reads
 * matters: first a big-endian 32-bit event id, then a string read by MapUtils.
 */
package parsers;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.render.SessionFactory;
import app.util2.MapUtils;
import model.ChangeSet;
import okio.BufferedSource;

/**
 * Reads the save reply: the status byte, then the saved event's id and its image URL.
 */
public final class SaveEventResponseParser extends SessionFactory {

    public static final class Result implements ChangeSet {
        public int eventId;
        public String imageUrl;
    }

    @Override
    public ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        Result result = new Result();
        try {
            MapUtils.checkServerError(response);
            result.eventId = response.readInt();
            result.imageUrl = MapUtils.readString(response);
        } catch (ServerReportedException e) {
            // Rethrown first, so the generic catch below does not turn a reported server error
            // into a parsing failure.
            throw e;
        } catch (Exception e) {
            // A reply that ends early or is malformed lands here and loses its cause.
            throw new ParsingException();
        }
        return result;
    }
}
