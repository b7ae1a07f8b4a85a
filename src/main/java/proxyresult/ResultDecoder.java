package proxyresult;

import android.util.Log;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import java.io.IOException;

import app.render.SessionFactory;
import app.util2.MapUtils;
import model.ChangeSet;
import okio.BufferedSource;

/**
 * Reads a map-data answer (streets, POIs, POI types): a server error check, then the header read
 * as for the camera data (an unsigned 32-bit time stamp in seconds, two bytes and an int that are
 * not used), then the type's own entries through decode. Server errors pass through; any other
 * failure becomes a ParsingException.
 */
public abstract class ResultDecoder extends SessionFactory {

    public abstract ChangeSet decode(BufferedSource reader, long dataTimestampInSeconds) throws IOException;

    @Override
    public ChangeSet createEngine(BufferedSource reader) throws ServerReportedException, ParsingException {
        try {
            MapUtils.checkServerError(reader);
            long timestampSeconds = reader.readInt() & 0xffffffffL;
            reader.readByte();
            reader.readByte();
            reader.readInt();
            return decode(reader, timestampSeconds);
        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw new ParsingException();
        }
    }
}
