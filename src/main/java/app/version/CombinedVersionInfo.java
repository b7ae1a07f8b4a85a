/*
 * Produces a heartbeat string of library name/version pairs. The versions given at construction
 * are formatted once, and each request appends whatever versions the HeartBeatInfoStore holds at
 * that moment.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CombinedVersionInfo implements HeartBeatSource {
    public final HeartBeatInfoStore heartBeatInfo;
    public final String versionString;

    public CombinedVersionInfo(Set<LibraryVersionInfo> set, HeartBeatInfoStore heartBeatInfoStore) {
        this.versionString = formatVersions(set);
        this.heartBeatInfo = heartBeatInfoStore;
    }

    /**
     * Joins entries as name/version, separated by single spaces, in the set's iteration order. For
     * example, {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo next = it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getHeartBeatString() {
        HeartBeatInfoStore heartBeatInfoStore = this.heartBeatInfo;
        Set<LibraryVersionInfo> unmodifiableSet;
        synchronized (heartBeatInfoStore.sources) {
            unmodifiableSet = Collections.unmodifiableSet(heartBeatInfoStore.sources);
        }
        // With no store entries the result has no trailing space; otherwise "a/1" plus a store
        // entry c 3 gives "a/1 c/3".
        if (unmodifiableSet.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        Set<LibraryVersionInfo> sourcesToFormat;
        synchronized (heartBeatInfoStore.sources) {
            sourcesToFormat = Collections.unmodifiableSet(heartBeatInfoStore.sources);
        }
        sb.append(formatVersions(sourcesToFormat));
        return sb.toString();
    }
}
