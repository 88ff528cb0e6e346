package app.data.cache

import java.io.File

/** The directory the list cache keeps its files in. */
class CacheRoot(directory: File) {
    /**
     * Created on construction so writes find the directory; an existing one is left as is.
     */
    val dir: File = File(directory, "lists").apply { mkdirs() }
}
