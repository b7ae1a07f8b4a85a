package app.persistence;

/** A place one value is read from and written to. */
public interface RepositoryProvider<T> {
    T get();

    void set(T value);
}
