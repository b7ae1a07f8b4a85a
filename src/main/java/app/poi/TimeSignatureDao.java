/*
 * Stores and reads the update time signature of the POI table.
 */
package app.poi;

import signature.PoiTimeSignature;

public interface TimeSignatureDao {
    long get();

    void saveTimeSignature(PoiTimeSignature poiTimeSignature);
}
