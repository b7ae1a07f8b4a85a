package app.hls;

import java.util.List;

import app.segments.HighLevelSegmentWithOperation;
import model.ChangeSet;

/**
 * One segment sync: the changes in server order and the key (data time stamp, seconds) to send
 * next time.
 */
public final class HlsResult implements ChangeSet {
    public List<HighLevelSegmentWithOperation> segments;
    public long key;

    @Override
    public String toString() {
        return "HlsResult{key=" + key + '}';
    }
}
