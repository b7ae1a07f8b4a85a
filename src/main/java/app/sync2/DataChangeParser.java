/*
 * Decodes a binary stream of contact changes into the DataChangeBatch held in result. createEngine
 * first lets MapUtils check for a server-reported error, then readChanges reads a record count
 * followed by that many records. Each record becomes a ContactChange holding its operation and a
 * DataChange built from the fields that operation carries. Fields are read strictly in wire order,
 * so any added, dropped or reordered read misaligns every record that follows.
 */
package app.sync2;

import android.util.Log;

import androidx.annotation.NonNull;

import okio.BufferedSource;
import model.ChangeSet;
import app.render.SessionFactory;

import app.util2.MapUtils;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import app.user.model.ContactChange;
import app.user.model.ContactTexts;
import app.user.model.DataChange;

import java.io.IOException;
import java.util.ArrayList;

public final class DataChangeParser extends SessionFactory {
    @NonNull
    public final DataChangeBatch result = new DataChangeBatch();

	@NonNull
	@Override
	public ChangeSet createEngine(@NonNull BufferedSource dataReader) {
		try {
            MapUtils.checkServerError(dataReader);
            readChanges(dataReader);
        } catch (Exception e) {
            // Server-reported errors pass through unchanged. Any other failure, such as an
            // EOFException from a truncated stream, is replaced by a new ParsingException.
            if (e instanceof ServerReportedException) {
                throw sneakyThrow(e);
            }
            Log.getStackTraceString(e);
            throw sneakyThrow(new ParsingException());
        }
        // The same result instance is returned and appended to, so a second call adds its changes
        // to the first call's changes.
        return result;
	}

    public void readChanges(@NonNull BufferedSource dataReader) throws IOException {
        // Okio reads ints big-endian; a count of zero or below reads no records.
        int count = dataReader.readInt();
        for (int i = 0; i < count; ++i) {
            DataChangeOperation changeOperation = DataChangeOperation.fromInt(dataReader.readByte());
            int id = dataReader.readInt();
            DataChange change = new DataChange(id);

            // A DELETE record stops after its operation byte and 4-byte id, so it takes 5 bytes
            // and its DataChange carries only the id.
            if (changeOperation != DataChangeOperation.DELETE) {
                change.textsWithLocale = MapUtils.readTextWithLocaleSet(dataReader);
                change.active = dataReader.readByte() != 0;
                change.displayName = MapUtils.readString(dataReader);
                change.phoneNumber = MapUtils.readString(dataReader);

                // The extended block is present only when the active byte is non-zero; the two
                // bytes before sequence are skipped.
                if (change.active) {
                    dataReader.readByte();
                    dataReader.readByte();
                    change.sequence = dataReader.readInt();
                    change.flags = dataReader.readInt();
                    ArrayList<ContactTexts> texts = new ArrayList<>();
                    int cceCount = dataReader.readInt();
                    for (int j = 0; j < cceCount; ++j) {
                        ContactTexts text = new ContactTexts();
                        // Entry values are read to advance the stream but are not kept.
                        dataReader.readByte();
                        dataReader.readInt();
                        MapUtils.readTextWithLocaleSet(dataReader);
                        dataReader.readByte();
                        dataReader.readByte();
                        dataReader.readInt();
                        dataReader.readInt();
                        texts.add(text);
                    }
                    change.type = dataReader.readInt();
                    change.status = dataReader.readInt();
                    change.priority = dataReader.readInt();
                    change.url = MapUtils.readString(dataReader);
                    change.note = MapUtils.readString(dataReader);
                }
                // Read for every non-DELETE record, whether active or not.
                change.count = dataReader.readInt();
                change.location = MapUtils.readGeoPoint(dataReader);
            }
            ContactChange contactChange = new ContactChange();
            contactChange.operation = changeOperation;
            contactChange.contact = change;
            this.result.changes.add(contactChange);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
