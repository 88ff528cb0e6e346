package extensions

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows an error message to the user as a long toast. */
fun Activity.showErrorMessage(@StringRes resId: Int) {
    // Call this from a thread with a Looper, normally the main thread.
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}
