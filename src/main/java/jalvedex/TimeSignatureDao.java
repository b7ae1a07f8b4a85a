/*
 * Stores a time signature row and reads back a single long value.
 */
package jalvedex;

import app.camera.timesignature.SeldaBexTableTimeSignature;

public interface TimeSignatureDao {
    void insert(SeldaBexTableTimeSignature table);

    long get();
}
