/*
 * Decodes a binary real-time traffic response into the RealTimeData object held in result.
 * createEngine first checks the stream for a server-reported error. readPayload then reads a
 * header with an unsigned timestamp and a flag byte, a counted list of segment changes and, when
 * withExtras is set, a counted set of road-block changes. The caller must set result, mode and
 * withExtras before parsing. The bytes read depend on mode and withExtras, and values are written
 * straight into result.
 */
package app.traffic.realtime;

import app.render.SessionFactory;
import app.util2.MapUtils;

import android.util.Log;

import com.zendanex.itraffic.msgmaps.realtime.operation.RealTimeRequestMode;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;

import java.util.ArrayList;
import java.util.HashSet;

import model.ChangeSet;
import okio.BufferedSource;
import traffic.HybridRealTimeDataWithOperation;
import traffic.RoadBlock;
import traffic.RoadBlockGeometry;
import traffic.RoadBlockWithOperation;

public final class RealTimeResponseParser extends SessionFactory {
    /**
     * Must be assigned before parsing. readPayload fills this object in place, and createEngine
     * returns the same instance.
     */
    public RealTimeData result;
    /**
     * When ADVANCED, each non-deleted item carries an extra speed short and timestamp int that are
     * read.
     */
    public RealTimeRequestMode mode;
    /**
     * When set, a road-block section follows the items and is read into setChanges.
     */
    public boolean withExtras;

    @Override
    public final ChangeSet createEngine(BufferedSource dataReader) {
        // Server-reported exceptions pass through unchanged, and any other exception becomes a
        // ParsingException. The outer handler rethrows whatever results without a checked
        // declaration.
        try {
            try {
                if (false) {
                    throw (ServerReportedException) null;
                }
                // The server error check runs before any payload bytes are read.
                MapUtils.checkServerError(dataReader);
                readPayload(dataReader);
                return this.result;
            } catch (ServerReportedException e) {
                throw e;
            } catch (Exception e) {
                Log.getStackTraceString(e);
                throw new ParsingException();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void readPayload(BufferedSource dataReader) throws java.io.IOException {
        // Masking turns the signed int into an unsigned 32-bit value: bytes FF FF FF FF read as -1
        // become 4294967295.
        long timestamp = dataReader.readInt() & 4294967295L;
        RealTimeData realTimeData = this.result;
        realTimeData.timestamp = timestamp;
        // Any nonzero byte counts as true.
        realTimeData.flag = dataReader.readByte() != 0;
        ArrayList<HybridRealTimeDataWithOperation> itemChanges = new ArrayList<>();
        // A zero or negative count reads no items and yields an empty list.
        int itemCount = dataReader.readInt();
        for (int i = 0; i < itemCount; i++) {
            DataChangeOperation operation = DataChangeOperation.fromInt(dataReader.readByte());
            int segmentId = dataReader.readInt();
            traffic.RealTimeData data = new traffic.RealTimeData();
            data.highLevelSegmentId = segmentId;
            // Deleted items carry only the operation and segment id, so no further bytes are read
            // for them.
            if (operation != DataChangeOperation.DELETE) {
                boolean valid = false;
                // Only the byte value 1 marks validity; 0, 2 or any other value counts as invalid.
                if (dataReader.readByte() == 1) {
                    valid = true;
                }
                data.valid = valid;
                // Valid items carry geometry, while invalid items carry a congestion level byte
                // instead.
                if (valid) {
                    // The count is a signed byte, so values above 127 read as negative and the
                    // loop then reads no geometries.
                    byte geometryCount = dataReader.readByte();
                    ArrayList<RoadBlockGeometry> geometries = new ArrayList<>();
                    for (int geometryIndex = 0; geometryIndex < geometryCount; geometryIndex++) {
                        byte geometrySegmentId = dataReader.readByte();
                        ArrayList<GeoPoint> points = new ArrayList<>();
                        short pointCount = dataReader.readShort();
                        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
                            // Reads two scaled coordinates per point, in the order they are passed
                            // to GeoPoint.
                            points.add(new GeoPoint(MapUtils.readScaledCoordinate(dataReader, 6), MapUtils.readScaledCoordinate(dataReader, 6)));
                        }
                        RoadBlockGeometry geometry = new RoadBlockGeometry(0);
                        geometry.segmentId = geometrySegmentId;
                        geometry.points = points;
                        geometries.add(geometry);
                    }
                    data.segments = geometries;
                } else {
                    data.congestionLevel = dataReader.readByte();
                }
                if (this.mode == RealTimeRequestMode.ADVANCED) {
                    // Speed arrives in hundredths: a short of 1234 becomes 12.34, and the signed
                    // short caps it at 327.67.
                    double averageSpeed = dataReader.readShort() / Math.pow(10.0d, 2);
                    // Masked to an unsigned 32-bit value, like the header timestamp.
                    long timestampInSeconds = dataReader.readInt() & 4294967295L;
                    data.averageSpeed = averageSpeed;
                    data.timestampInSeconds = timestampInSeconds;
                }
            }
            HybridRealTimeDataWithOperation dataWithOperation = new HybridRealTimeDataWithOperation();
            dataWithOperation.dataChangeOperation = operation;
            dataWithOperation.realTimeData = data;
            itemChanges.add(dataWithOperation);
        }
        realTimeData.itemChanges = itemChanges;
        // The stream layout depends on this flag and on mode, so both must match the request that
        // produced the data.
        if (this.withExtras) {
            HashSet<RoadBlockWithOperation> roadBlocks = new HashSet<>();
            int roadBlockCount = dataReader.readInt();
            for (int roadBlockIndex = 0; roadBlockIndex < roadBlockCount; roadBlockIndex++) {
                DataChangeOperation roadBlockOperation = DataChangeOperation.fromInt(dataReader.readByte());
                int roadBlockId = dataReader.readInt();
                RoadBlock roadBlock = new RoadBlock();
                roadBlock.roadBlockId = roadBlockId;
                // For non-deleted road blocks, three text blocks are read only to advance the
                // stream. The type byte and the location are kept, in the order text, type, text,
                // text, location.
                if (roadBlockOperation != DataChangeOperation.DELETE) {
                    MapUtils.readTextWithLocaleSet(dataReader);
                    roadBlock.roadBlockType = dataReader.readByte();
                    MapUtils.readTextWithLocaleSet(dataReader);
                    MapUtils.readTextWithLocaleSet(dataReader);
                    roadBlock.location = MapUtils.readGeoPoint(dataReader);
                }
                RoadBlockWithOperation roadBlockWithOperation = new RoadBlockWithOperation();
                roadBlockWithOperation.dataChangeOperation = roadBlockOperation;
                roadBlockWithOperation.roadBlock = roadBlock;
                roadBlocks.add(roadBlockWithOperation);
                roadBlock.toString();
            }
            realTimeData.setChanges = roadBlocks;
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate as is, so the declared return
        // is never reached.
        throw (T) thrown;
    }
}
