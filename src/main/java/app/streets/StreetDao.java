package app.streets;

import app.street.Street;

import java.util.ArrayList;

/**
 * DAO for Street rows.
 */
public interface StreetDao {

    /**
     * Returns the street with the given id, or null if there is none.
     */
    Street getStreet(int id);

    /**
     * Returns every street row, or an empty list when the table has none.
     */
    ArrayList<Street> getAll();

    /**
     * Deletes the streets with the given ids, then inserts or replaces the
     * given streets, in one transaction.
     */
    void replaceStreets(ArrayList streets, ArrayList ids);
}
