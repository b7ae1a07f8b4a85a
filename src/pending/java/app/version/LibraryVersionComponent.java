/*
 * A component factory that builds a LibraryVersion on demand, asking its extractor for the version
 * using the Context taken from the container.
 */
package app.version;

import android.content.Context;

import app.components.Container;
import app.components.InstanceFactory;

public final class LibraryVersionComponent implements InstanceFactory {
    public final LibraryVersionComponents.VersionExtractor extractor;
    public final String libraryName;

    public LibraryVersionComponent(String str, LibraryVersionComponents.VersionExtractor versionExtractor) {
        this.libraryName = str;
        this.extractor = versionExtractor;
    }

    @Override
    public final Object create(Container container) {
        // If the extractor returns null, creation fails, because LibraryVersion rejects a null
        // version.
        return new LibraryVersion(this.libraryName, this.extractor.extractVersion((Context) container.get(Context.class)));
    }
}
