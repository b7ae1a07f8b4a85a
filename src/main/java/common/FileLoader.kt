package common

import java.io.File

/** Reads a file into the value its implementer keeps (for example its lines). */
interface FileLoader {
    fun load(file: File): Any?
}
