/*
 * Maps a file to a value of type T through a single method.
 */
package app.events;

import java.io.File;

public interface FileConverter<T> {

    T convert(File file);
}
