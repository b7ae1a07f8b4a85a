package app.poi.operation;

import com.zendanex.itraffic.msgplaces.poi.entities.Poi;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util2.MapUtils;
import changes.PoiChange;
import localization.InstructionText;
import model.ChangeSet;
import okio.BufferedSource;
import proxyresult.ResultDecoder;

/**
 * Decodes POI changes in the street layout: a count, then for each entry an operation byte and an
 * id; entries other than DELETE add the name texts, the POI type id, the centre point, the phone
 * number and the container name texts.
 */
public final class PoiResultDecoder extends ResultDecoder {

    @Override
    public ChangeSet decode(BufferedSource reader, long dataTimestampInSeconds) throws IOException {
        int size = reader.readInt();
        List<PoiChange> changes = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DataChangeOperation operation = DataChangeOperation.fromInt(reader.readByte());
            int id = reader.readInt();
            Poi poi = new Poi(id, 0, new GeoPoint(0.0, 0.0), "", "", "", null, null);
            if (operation != DataChangeOperation.DELETE) {
                HashSet names = MapUtils.readTextWithLocaleSet(reader);
                int poiTypeId = reader.readInt();
                GeoPoint center = MapUtils.readGeoPoint(reader);
                String phone = MapUtils.readString(reader);
                HashSet containerNames = MapUtils.readTextWithLocaleSet(reader);
                poi = new Poi(id, poiTypeId, center, phone,
                        InstructionText.englishText(names), InstructionText.arabicText(names),
                        InstructionText.englishText(containerNames), InstructionText.arabicText(containerNames));
            }
            changes.add(new PoiChange(operation, poi));
        }
        PoiOperationResult result = new PoiOperationResult();
        result.pois = changes;
        result.updateTime = dataTimestampInSeconds;
        return result;
    }
}
