/*
 * Declares storage operations for high-level segments: lookup by id, bulk insert, a combined
 * delete-then-insert replacement, deletion by ids or all, and full listing.
 */
package app.segment;

import java.util.ArrayList;
import java.util.List;

import app.segments.HighLevelSegment;

public interface SegmentDao {

    final class Constants {
    }

    HighLevelSegment findById(int id);

    void insertAll(ArrayList segments);

    void replaceSegments(ArrayList segments, ArrayList deletedSegments);

    void deleteByIds(List<Integer> ids);

    void deleteAll();

    ArrayList getAll();
}
