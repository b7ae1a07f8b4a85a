/*
 * Reads a record count and then that many street records from the stream, returning them as a
 * StreetOperationResult stamped with the given timestamp. Each record starts with an operation
 * byte and a street id. Any operation other than DELETE is followed by a set of localized names
 * and a point list. Fields are consumed strictly in stream order, so any change to this order
 * misaligns every later record.
 */
package app.street2;

import app.street.Street;
import app.street.StreetWithOperation;
import app.util2.MapUtils;
import localization.InstructionText;

import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import model.ChangeSet;
import proxyresult.ResultDecoder;
import okio.BufferedSource;

/**
 * Decodes street change operations from a data reader.
 */
public final class StreetResultDecoder extends ResultDecoder {

    @Override
    public final ChangeSet decode(BufferedSource reader, long dataTimestampInSeconds) throws java.io.IOException {
        // The count is a 4-byte int; zero gives an empty change list rather than null.
        int size = reader.readInt();
        List<StreetWithOperation> famousStreetsList = new ArrayList<>();
        for (int st = 0; st < size; st++) {
            int changeOperation = reader.readByte();
            DataChangeOperation currentOperation = DataChangeOperation.fromInt(changeOperation);
            Street famousStreet;
            int id = reader.readInt();
            List anchors = new ArrayList<>();
            // A DELETE record carries only its id, so it keeps this placeholder street with no
            // points and empty names.
            famousStreet = new Street(id, anchors, "", "");
            if (currentOperation != DataChangeOperation.DELETE) {
                // The names come before the point list in the stream and must be read first.
                HashSet localeTexts =
                        MapUtils.readTextWithLocaleSet(reader);
                List locations = new ArrayList<>();

                // The point count is one signed byte, so a street holds at most 127 points; a
                // negative count reads no points.
                int roadArrSize = reader.readByte();
                for (int i = 0; i < roadArrSize; i++) {
                    locations.add(MapUtils.readGeoPoint(reader));
                }

                // The English and Arabic names are selected from the locale set read above.
                String us = InstructionText.englishText(localeTexts);
                String ar = InstructionText.arabicText(localeTexts);
                famousStreet = new Street(id, locations, us, ar);
            }

            StreetWithOperation data = new StreetWithOperation(currentOperation, famousStreet);
            famousStreetsList.add(data);
        }

        StreetOperationResult result = new StreetOperationResult(0);
        result.dataTimeStampInSeconds = dataTimestampInSeconds;
        result.changes = famousStreetsList;
        return result;
    }
}
