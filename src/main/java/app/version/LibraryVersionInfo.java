package app.version;

/**
 * A library's name and version, as LibraryVersion holds them and CombinedVersionInfo joins them.
 */
public abstract class LibraryVersionInfo {
    public abstract String getName();

    public abstract String getVersion();
}
