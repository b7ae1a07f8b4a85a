package app.version;

import java.util.HashSet;
import java.util.Set;

/**
 * The one store of library versions registered at run time; VersionRegistrar creates it on first
 * use and CombinedVersionInfo reads its set under the set's lock.
 */
public final class HeartBeatInfoStore {
    public static volatile HeartBeatInfoStore instance;

    public final Set<LibraryVersionInfo> sources = new HashSet<>();
}
