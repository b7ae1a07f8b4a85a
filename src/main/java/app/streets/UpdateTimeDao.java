/*
 * Interface for reading and saving the streets table's time signature.
 */
package app.streets;

import app.street.StreetsTableUpdateTime;

/**
 * DAO for {@link StreetsTableUpdateTime}.
 */
public interface UpdateTimeDao {
    long get();
    void saveUpdateTime(StreetsTableUpdateTime updateTime);
}
