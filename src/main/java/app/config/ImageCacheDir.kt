/*
 * Joins the relative path "image_cache" onto a given directory, building the joined string by hand
 * instead of with the two-argument File constructor. It first measures the root prefix of the
 * child path. A zero prefix means the child is relative, so it is appended to the directory with
 * exactly one separator between them. A positive prefix means the child is absolute, so the
 * directory is ignored. For example, "/data/cache" gives "/data/cache/image_cache" and "" gives
 * "image_cache".
 */
package app.config

import app.coroutines.CoroutineBuilders
import java.io.File

class ImageCacheDir protected constructor() : CoroutineBuilders(0) {
    companion object {
        @JvmStatic
        fun resolveImageCacheDir(directory: File): File {
            val baseDir = File("image_cache")
            val childPath = baseDir.path
            val separatorIndex = childPath.indexOf(File.separatorChar)
            var prefixLength = -1

            // Length of the child's root prefix; zero means the child path is relative.
            if (separatorIndex == 0) {
                prefixLength = 1
                // A leading double separator extends the prefix through the separator that follows
                // the next name, or to the end of the string if there is none.
                if (childPath.length > 1 && childPath[1] == File.separatorChar) {
                    val slashIndex = childPath.indexOf(File.separatorChar, 2)
                    prefixLength = if (slashIndex >= 0) {
                        val nextSlashIndex = childPath.indexOf(File.separatorChar, slashIndex + 1)
                        if (nextSlashIndex >= 0) nextSlashIndex + 1 else childPath.length
                    } else {
                        prefixLength
                    }
                }
            } else if (separatorIndex <= 0 || childPath[separatorIndex - 1] != ':') {
                // With no separator at all, a trailing colon makes the whole string the prefix.
                prefixLength = if (separatorIndex == -1 && childPath.endsWith(':')) {
                    childPath.length
                } else {
                    0
                }
            } else {
                // The separator comes right after a colon, so the prefix runs through that
                // separator.
                prefixLength = separatorIndex + 1
            }

            if (prefixLength <= 0) {
                val parentPath = directory.toString()
                // A separator is added only when the parent is non-empty and does not already end
                // in one, so "/" gives "/image_cache" and not "//image_cache".
                return if (parentPath.isNotEmpty() && !parentPath.endsWith(File.separatorChar)) {
                    File(parentPath + File.separatorChar + childPath)
                } else {
                    File(parentPath + childPath)
                }
            } else {
                return baseDir
            }
        }
    }
}
