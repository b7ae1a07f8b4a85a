package app.parser;

import app.render.SessionFactory;
import app.results.EmptyChangeSet;
import app.util2.MapUtils;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import model.ChangeSet;
import okio.BufferedSource;

/**
 * The answer to an event report carries no data: only a server error is looked for.
 */
public final class ReportEventParser extends SessionFactory {
    @Override
    public ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            MapUtils.checkServerError(response);
        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }
        return new EmptyChangeSet();
    }
}
