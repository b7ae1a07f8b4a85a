package app.poi.operation;

import java.util.List;

import changes.PoiChange;
import model.ChangeSet;

/**
 * One POI sync: the changes in server order and the data time stamp (seconds) to send next time.
 */
public final class PoiOperationResult implements ChangeSet {
    public List<PoiChange> pois;
    public long updateTime;

    @Override
    public String toString() {
        return "PoiOperationResult{updateTime=" + updateTime + '}';
    }
}
