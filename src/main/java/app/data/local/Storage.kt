package app.data.local

import android.content.Context
import java.io.File

/** The app's private files directory. */
class Storage(context: Context) {
    /**
     * App-private internal storage, kept until the app is uninstalled or its data is cleared.
     */
    val root: File = context.filesDir
}
