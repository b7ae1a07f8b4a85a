package repository;

import app.poi2.PoiType2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Process-wide table of the POI types (with their icons) last received from the server, by id.
 * The POI type sync fills it; screens, search and analytics read names and categories from it.
 */
public final class ImageRepository {
    private static final ImageRepository INSTANCE = new ImageRepository();

    private LinkedHashMap<Integer, PoiType2> typesById = new LinkedHashMap<>();

    private ImageRepository() {
    }

    public static ImageRepository getInstance() {
        return INSTANCE;
    }

    public static ImageRepository instance() {
        return INSTANCE;
    }

    /**
     * Replaces the table with the given types; a repeated id keeps the last one.
     */
    public synchronized void load(List<PoiType2> poiTypes) {
        LinkedHashMap<Integer, PoiType2> map = new LinkedHashMap<>();
        for (PoiType2 type : poiTypes) {
            map.put(type.getId(), type);
        }
        typesById = map;
    }

    public synchronized Collection<PoiType2> values() {
        return Collections.unmodifiableCollection(new ArrayList<>(typesById.values()));
    }

    public synchronized List<PoiType2> getAll() {
        return new ArrayList<>(typesById.values());
    }

    public List<PoiType2> getPoiTypes() {
        return getAll();
    }

    public synchronized PoiType2 getById(int id) {
        return typesById.get(id);
    }

    public PoiType2 findById(int id) {
        return getById(id);
    }

    public PoiType2 findByType(int type) {
        return getById(type);
    }

    public PoiType2 getPoiType(int id) {
        return getById(id);
    }
}
