/*
 * Decodes a binary data-change response into a DataOperationResult. It checks for a server error,
 * reads a header holding an unsigned timestamp, then reads a counted list of records. Each record
 * becomes a SeldaBex paired with its DataChangeOperation. Server-reported errors pass through
 * unchanged; any other failure becomes a ParsingException. One result holder is filled in place
 * and returned.
 */
package app.data.operation;

import app.camera.timesignature.SeldaBex;
import app.camera.timesignature.SeldaBexWithOperation;
import app.render.SessionFactory;
import app.util2.MapUtils;

import localization.InstructionText;

import android.util.Log;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import model.ChangeSet;

import okio.BufferedSource;

public final class DataOperationParser extends SessionFactory {
    /**
     * One holder per parser: each parse overwrites its fields, and createEngine returns this same
     * object every time.
     */
    public final DataOperationResult resultHolder = new DataOperationResult();

    @Override
    public final ChangeSet createEngine(BufferedSource dataReader) throws ServerReportedException, ParsingException {
        try {
            // Runs before any field is read, so the error check sees the stream from its start.
            MapUtils.checkServerError(dataReader);
            readOperations(dataReader);
        } catch (ServerReportedException serverException) {
            throw serverException;
        } catch (Exception exception) {
            Log.getStackTraceString(exception);
            ParsingException parsingException = new ParsingException();
            throw parsingException;
        }
        return resultHolder;
    }

    public final void readOperations(BufferedSource dataReader) throws java.io.IOException {

        // The timestamp is an unsigned 32-bit value
        long timestampSeconds = dataReader.readInt() & 0xffffffffL;
        // Example: the bytes FF FF FF FF read as -1, and the mask turns that into 4294967295.
        resultHolder.timestampSeconds = timestampSeconds;

        // Header fields that are read but not used
        dataReader.readByte();
        dataReader.readByte();
        dataReader.readInt();

        List<SeldaBexWithOperation> seldaBexOperations = new ArrayList<>();

        // The count is read as a signed int, so zero or a negative value leaves the list empty.
        int operationCount = dataReader.readInt();
        for (int i = 0; i < operationCount; i++) {

            // The byte is signed, so fromInt receives a value from -128 to 127.
            int value = (int) dataReader.readByte();
            DataChangeOperation changeOperation = DataChangeOperation.fromInt(value);

            int id = dataReader.readInt();
            SeldaBex seldaBex;

            // A DELETE record carries only its id, so no further bytes are read for it; the point,
            // speed and texts are zero or empty placeholders.
            if (changeOperation == DataChangeOperation.DELETE) {
                seldaBex = new SeldaBex(id,
                                              new GeoPoint(0.0, 0.0),
                                              0,
                                              "",
                                              "");
            } else {
                // The read order is the wire order: the text set, then one speed byte, then the
                // point.
                HashSet textWithLanguages = MapUtils.readTextWithLocaleSet(dataReader);
                // The mask makes the byte unsigned; for example 0xC8 reads as -56 and becomes 200.
                int speedLimit = dataReader.readByte() & 0xff;
                GeoPoint geoPoint = MapUtils.readGeoPoint(dataReader);


                // The English and Arabic strings are both picked from the one text set just read.
                seldaBex = new SeldaBex(id,
                                              geoPoint,
                                              speedLimit,
                                              InstructionText.englishText(textWithLanguages),
                                              InstructionText.arabicText(textWithLanguages) );
            }

            SeldaBexWithOperation seldaBexWithOperation = new SeldaBexWithOperation(changeOperation, seldaBex);
            seldaBexOperations.add(seldaBexWithOperation);
        }

        // Assigned only after every record is read. A failure partway through leaves the previous
        // list in place, although the timestamp has already been replaced.
        resultHolder.seldaBexOperations = seldaBexOperations;
    }
}
