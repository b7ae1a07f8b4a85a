package repository;

import java.util.List;

/**
 * Storage behind an entity cache: reads entities of type T by id or all at once, and applies a
 * batch of changes of type Y.
 */
public interface DataRepository<T, Y> {
    T get(int id);

    List<T> getAll();

    void update(List<Y> list);
}
