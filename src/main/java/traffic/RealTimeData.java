/*
 * Real-time traffic values for one high-level segment, with equality decided by highLevelSegmentId
 * alone.
 */
package traffic;

import java.util.List;

public final class RealTimeData {

    public int highLevelSegmentId;
    public int congestionLevel;
    public double averageSpeed;
    public long timestampInSeconds;
    public boolean valid;

    public List<RoadBlockGeometry> segments;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != RealTimeData.class) return false;

        RealTimeData that = (RealTimeData) obj;

        // Only the id is compared, so two records for the same segment that differ in speed,
        // congestion or time count as equal, for example inside a set.
        return (highLevelSegmentId == that.highLevelSegmentId);
    }

    @Override
    public final int hashCode() {
        // Depends only on the id, to match equals; for example, id 1 gives 1 XOR 556, which is
        // 557.
        int result = highLevelSegmentId;
        result = (result >>> 32) ^ (555 + result);
        return result;
    }

    @Override
    public final String toString() {
        return "RealTimeData{" +
                "highLevelSegmentId=" + highLevelSegmentId +
                ", congestionLevel=" + congestionLevel +
                ", averageSpeed=" + averageSpeed +
                ", timestampInSeconds=" + timestampInSeconds +
                '}';
    }

}
