package app.poitype.operation;

import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.poi2.PoiType;
import app.poi2.PoiTypeWithOperation;
import app.util2.MapUtils;
import localization.InstructionText;
import model.ChangeSet;
import okio.BufferedSource;
import proxyresult.ResultDecoder;

/**
 * Decodes POI-type changes in the street layout: a count, then for each entry an operation byte
 * and an id; entries other than DELETE add the locale texts, the category id and the icon (a
 * length, then that many bytes; 0 for none).
 */
public final class PoiTypeResultDecoder extends ResultDecoder {

    @Override
    public ChangeSet decode(BufferedSource reader, long dataTimestampInSeconds) throws IOException {
        int size = reader.readInt();
        List<PoiTypeWithOperation> changes = new ArrayList<>();
        List<PoiType> current = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DataChangeOperation operation = DataChangeOperation.fromInt(reader.readByte());
            int id = reader.readInt();
            PoiType poiType = new PoiType(id, 0, "", "", null);
            if (operation != DataChangeOperation.DELETE) {
                HashSet texts = MapUtils.readTextWithLocaleSet(reader);
                int categoryId = reader.readInt();
                int iconLength = reader.readInt();
                byte[] icon = iconLength > 0 ? reader.readByteArray(iconLength) : null;
                poiType = new PoiType(id, categoryId, InstructionText.englishText(texts), InstructionText.arabicText(texts), icon);
                current.add(poiType);
            }
            changes.add(new PoiTypeWithOperation(operation, poiType));
        }
        PoiTypeOperationResult result = new PoiTypeOperationResult();
        result.changes = changes;
        result.poiTypes = current;
        result.updateTime = dataTimestampInSeconds;
        return result;
    }
}
