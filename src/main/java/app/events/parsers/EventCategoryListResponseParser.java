/*
 * Reads a counted list of event categories from a binary response after the server error check,
 * stores it in a holder and returns that holder. createEngine checks for errors and then calls
 * readCategories, which reads each category's fields in a fixed order. Any read or parse failure
 * becomes a ParsingException.
 */
package app.events.parsers;

import android.graphics.Color;

import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import app.crowd.EventCategoryListHolder;
import app.render.SessionFactory;
import app.util2.MapUtils;

import java.util.ArrayList;

import model.ChangeSet;
import okio.BufferedSource;

public final class EventCategoryListResponseParser extends SessionFactory {
    public final EventCategoryListHolder result = new EventCategoryListHolder();
    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);

            readCategories(response);


        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }

        return result;
    }

    public final void readCategories(BufferedSource response) throws java.io.IOException {
        final ArrayList<EventCategory> events = new ArrayList<>();
        // A count of zero or less skips the loop and stores an empty list.
        final int count = response.readInt();

        for (int i = 0; i < count; ++i) {
            final EventCategory cat = new EventCategory();
            // The fields are read in a fixed order: id, localized names, color, then three image
            // strings. Reading them in another order would misalign every later read.
            cat.setId(response.readInt());
            cat.setLocalizedNames(MapUtils.readTextWithLocaleSet(response));
            // Zero-padded so that colors with leading zero digits stay valid.
            cat.setColor(Color.parseColor(String.format("#%06x", response.readInt())));
            cat.setImage(MapUtils.readString(response));
            cat.setTransparentImage(MapUtils.readString(response));
            cat.setMapImage(MapUtils.readString(response));
            events.add(cat);
        }
        // The list is assigned only after the loop finishes, so a read failure partway through
        // leaves the earlier categories in place.
        result.categories = events;
    }
}
