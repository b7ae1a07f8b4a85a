package app.poitype.operation;

import java.util.List;

import app.poi2.PoiType;
import app.poi2.PoiTypeWithOperation;
import model.ChangeSet;

/**
 * One POI-type sync: every change with its operation, the types that are current (not deleted),
 * and the data time stamp (seconds) to send next time.
 */
public final class PoiTypeOperationResult implements ChangeSet {
    public List<PoiTypeWithOperation> changes;
    public List<PoiType> poiTypes;
    public long updateTime;

    @Override
    public String toString() {
        return "PoiTypeOperationResult{updateTime=" + updateTime + '}';
    }
}
