/*
 * Builds intents that hand the user to other apps: viewing a url, sharing text or the app's store
 * link, and composing an e-mail. All of them start through start, which adds the new-task flag for
 * non-activity contexts and only logs when no app can handle the intent.
 */
package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syvolin.movie.app1.R

/** Intents that leave the app: web links, share sheet, e-mail. */
object ExternalNavigator {

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openLink(context: Context, url: String?) = openUrl(context, url)

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // createChooser always shows the picker, titled with the app name, instead of going
        // straight to a remembered default app.
        start(context, Intent.createChooser(intent, context.getString(R.string.app_name)))
    }

    @JvmStatic
    fun shareApp(context: Context) {
        // The share text fills the info_content_share format with the app name first and the store
        // link second.
        val link = String.format("https://play.google.com/store/apps/details?id=%s", context.packageName)
        shareText(context, String.format(context.getString(R.string.info_content_share), context.getString(R.string.app_name), link))
    }

    @JvmStatic
    fun sendEmail(context: Context, to: String, subject: String, body: String) {
        // ACTION_SENDTO with a mailto uri limits the handlers to e-mail apps. The recipient is
        // also placed in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
