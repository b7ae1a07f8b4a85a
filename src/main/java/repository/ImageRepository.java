package repository;

import app.poi2.PoiType;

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

    private LinkedHashMap<Integer, PoiType> typesById = new LinkedHashMap<>();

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
    public synchronized void load(List<PoiType> poiTypes) {
        LinkedHashMap<Integer, PoiType> map = new LinkedHashMap<>();
        for (PoiType type : poiTypes) {
            map.put(type.getId(), type);
        }
        typesById = map;
    }

    public synchronized Collection<PoiType> values() {
        return Collections.unmodifiableCollection(new ArrayList<>(typesById.values()));
    }

    public synchronized List<PoiType> getAll() {
        return new ArrayList<>(typesById.values());
    }

    public List<PoiType> getPoiTypes() {
        return getAll();
    }

    public synchronized PoiType getById(int id) {
        return typesById.get(id);
    }

    public PoiType findById(int id) {
        return getById(id);
    }

    public PoiType findByType(int type) {
        return getById(type);
    }

    public PoiType getPoiType(int id) {
        return getById(id);
    }
}
