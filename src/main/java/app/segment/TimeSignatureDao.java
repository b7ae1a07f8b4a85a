/*
 * Declares reading and storing the segments table's update time signature.
 */
package app.segment;

import app.segments.SegmentKey;

public interface TimeSignatureDao {
    long get();

    void insert(SegmentKey signature);
}
