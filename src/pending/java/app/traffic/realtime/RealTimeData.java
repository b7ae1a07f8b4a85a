package app.traffic.realtime;

import java.util.List;
import java.util.Set;

import model.ChangeSet;
import traffic.HybridRealTimeDataWithOperation;
import traffic.RoadBlockWithOperation;

/**
 * Filled by RealTimeResponseParser. setChanges is assigned only when extras are requested.
 */
public final class RealTimeData implements ChangeSet {
    public List<HybridRealTimeDataWithOperation> itemChanges;
    public boolean flag;
    public long timestamp;
    public Set<RoadBlockWithOperation> setChanges;
}
