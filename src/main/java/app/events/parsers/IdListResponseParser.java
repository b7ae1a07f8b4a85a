/*
 * Reads a counted list of int ids after the server error check into the holder in result and
 * returns that holder. The caller must assign result before calling, because readIds writes to it.
 */
package app.events.parsers;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.CategoryIdsHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import java.util.ArrayList;

import model.ChangeSet;
import okio.BufferedSource;

public final class IdListResponseParser extends SessionFactory {
    /**
     * This field is not initialized here; it must be set from outside before parsing.
     */
    public CategoryIdsHolder result;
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

        return result;
    }

    public final void readIds(BufferedSource response) throws java.io.IOException {
        final ArrayList<Integer> categories = new ArrayList<>();
        // Each id is one int. For example, a count of 2 followed by 4 and 9 gives the list [4, 9].
        final int count = response.readInt();

        for (int i = 0; i < count; ++i) {
            categories.add(response.readInt());
        }
        // The whole list is replaced only after all ids are read, so a failed read leaves the
        // previous ids in place.
        result.ids = categories;
    }
}
