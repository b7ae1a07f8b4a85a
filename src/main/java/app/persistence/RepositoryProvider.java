package app.persistence;

/**
 * Where a store keeps its one value between runs.
 */
public interface RepositoryProvider {
    Object get();

    void set(Object value);
}
