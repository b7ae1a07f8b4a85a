package app.poi;

import com.zendanex.itraffic.msgplaces.poi.entities.Poi;

import java.util.ArrayList;
import java.util.List;

public interface PoiDao {

    void insertAll(ArrayList<Poi> poiList);

    ArrayList<Poi> getAll();

    Poi getById(int id);

    /**
     * Each id is bound as its own SQL variable. replaceAll splits lists of more than 999 ids.
     */
    void deleteByIds(List<Integer> ids);

    /** Deletes the given ids and inserts the given entries in one transaction. */
    void replaceAll(ArrayList<Poi> poi, ArrayList<Integer> poiIds);
}
