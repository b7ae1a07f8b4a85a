package app.hls;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.segments.HighLevelSegment;
import app.segments.HighLevelSegmentWithOperation;
import app.util2.MapUtils;
import localization.InstructionText;
import model.ChangeSet;
import okio.BufferedSource;
import proxyresult.ResultDecoder;

/**
 * Decodes high-level segment changes in the street layout: a count, then for each entry an
 * operation byte and an id; entries other than DELETE add the name texts, the length in metres
 * (int), the speed limit in km/h (byte), the free-flow speed (int, km/h), a point count (short)
 * with that many points, then the street ids and the zone ids (each a count, short, and ints).
 * Start and end are the first and last points, the centre the middle one.
 */
public final class HlsParser extends ResultDecoder {

    @Override
    public ChangeSet decode(BufferedSource reader, long dataTimestampInSeconds) throws IOException {
        int size = reader.readInt();
        List<HighLevelSegmentWithOperation> changes = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DataChangeOperation operation = DataChangeOperation.fromInt(reader.readByte());
            int id = reader.readInt();
            GeoPoint none = new GeoPoint(0.0, 0.0);
            HighLevelSegment segment = new HighLevelSegment(id, none, none, none, Collections.<GeoPoint>emptyList(),
                    0.0, 0, 0.0, Collections.<Integer>emptySet(), Collections.<Integer>emptySet(), "", "");
            if (operation != DataChangeOperation.DELETE) {
                HashSet names = MapUtils.readTextWithLocaleSet(reader);
                double length = reader.readInt();
                int speedLimit = reader.readByte() & 0xff;
                double freeFlowSpeed = reader.readInt();
                int pointCount = reader.readShort();
                List<GeoPoint> points = new ArrayList<>();
                for (int p = 0; p < pointCount; p++) {
                    points.add(MapUtils.readGeoPoint(reader));
                }
                Set<Integer> streetIds = readIds(reader);
                Set<Integer> zoneIds = readIds(reader);
                GeoPoint start = points.isEmpty() ? none : points.get(0);
                GeoPoint end = points.isEmpty() ? none : points.get(points.size() - 1);
                GeoPoint center = points.isEmpty() ? none : points.get(points.size() / 2);
                segment = new HighLevelSegment(id, center, start, end, points, length, speedLimit, freeFlowSpeed,
                        streetIds, zoneIds, InstructionText.englishText(names), InstructionText.arabicText(names));
            }
            changes.add(new HighLevelSegmentWithOperation(operation, segment));
        }
        HlsResult result = new HlsResult();
        result.segments = changes;
        result.key = dataTimestampInSeconds;
        return result;
    }

    private static Set<Integer> readIds(BufferedSource reader) throws IOException {
        int count = reader.readShort();
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < count; i++) {
            ids.add(reader.readInt());
        }
        return ids;
    }
}
