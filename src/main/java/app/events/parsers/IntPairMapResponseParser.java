/*
 * Reads a counted list of int pairs after the server error check and puts each pair into the map
 * of the holder in result, which is then returned. The caller must assign result before parsing.
 */
package app.events.parsers;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.MapHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import model.ChangeSet;
import okio.BufferedSource;

public final class IntPairMapResponseParser extends SessionFactory {
    public MapHolder result;
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            readPairs(response);


        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }

    /**
     * Read a mapping response.
     * @param response Data reader.
     */
    public final void readPairs(BufferedSource response) throws java.io.IOException {
        // Each entry is two ints, key then value. For example, a count of 2 followed by 7, 3, 9, 1
        // maps 7 to 3 and 9 to 1.
        final int count = response.readInt();

        for (int i = 0; i < count; ++i) {
            int key = response.readInt();
            int value = response.readInt();
            // The map is never cleared here, so pairs from earlier calls on the same holder stay
            // in it.
            result.map.put(key, value);
        }
    }
}
