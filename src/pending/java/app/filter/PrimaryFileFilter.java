/*
 * FilenameFilter that passes each directory and name to c_2.a and returns its answer.
 */
package app.filter;

import com.pushwoosh.w.c_2;

import java.io.File;
import java.io.FilenameFilter;

public final class PrimaryFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        return c_2.a(dir, name);
    }
}
