/*
 * Builds component specs that contribute LibraryVersionInfo entries. One kind fixes the version at
 * build time through a ConstantFactory; the other declares a Context requirement and reads the
 * version when the container creates the instance.
 */
package app.version;

import android.content.Context;

import app.components.ComponentSpec;
import app.components.ConstantFactory;
import app.components.Requirement;

public final class LibraryVersionComponents {

    public interface VersionExtractor<T> {
        String extractVersion(Context context);
    }

    public static ComponentSpec<?> createComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(libraryVersion);
        return builder.build();
    }

    public static ComponentSpec<?> createContextComponent(String str, VersionExtractor<Context> versionExtractor) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.type = 1;
        // The Context requirement is declared here because the factory fetches Context from the
        // container in create.
        builder.add(Requirement.of(Context.class));
        builder.factory = new LibraryVersionComponent(str, versionExtractor);
        return builder.build();
    }
}
