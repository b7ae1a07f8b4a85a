/*
 * A value object holding a library name and version, whose equality depends on both and accepts
 * any LibraryVersionInfo.
 */
package app.version;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    /**
     * A null version is rejected at once with a NullPointerException; the name is not checked.
     */
    public LibraryVersion(String str, String version) {
        this.libraryName = str;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through getName and getVersion, so another LibraryVersionInfo implementation
        // with the same pair counts as equal.
        if (!(obj instanceof LibraryVersionInfo)) {
            return false;
        }
        LibraryVersionInfo other = (LibraryVersionInfo) obj;
        String name = other.getName();
        return this.libraryName.equals(name) && this.version.equals(other.getVersion());
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the constant 1000003, so instances with equal name and version
        // get equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
