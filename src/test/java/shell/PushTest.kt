/*
 * Creates PushMsgService through Robolectric as the system would, then drives it directly with
 * three inputs in turn: a message with only data keys, a notification message, then a new token.
 * The one test checks three things after these steps. It checks the notification manager's shadow
 * after each message, the work queued under the worker's class name, and the token saved in the
 * app component's preferences. All three steps share one service and one application instance.
 */
package shell

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.push.PushMsgService
import com.syvolin.movie.app1.push.PushMsgWorker
import com.syvolin.movie.app1.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Firebase message reaches PushMsgService as Android creates it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun notificationMessagePostsAndEnqueuesDataOnlyPostsNothingNewTokenStored() {
        val app = ApplicationProvider.getApplicationContext<NMApplication>()
        val service = Robolectric.buildService(PushMsgService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // This bundle has no notification flag, so the service is expected to post nothing for it.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("user_id", "7"); putString("action", "open") }))
        assertEquals(0, notifications.allNotifications.size)

        // The gcm.n.e flag makes RemoteMessage treat the bundle as a notification message, with
        // gcm.n.body as its body text.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.body", "New movies") }))
        val posted = notifications.allNotifications.single()
        assertEquals(app.packageName + ".N3", posted.channelId)
        assertEquals("New movies", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        // This counts work for both messages, so the data-only message is expected to queue its
        // worker even though it posted nothing.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(PushMsgWorker::class.java.name).get()
        assertEquals(2, work.size) // one per message

        service.onNewToken("token-1")
        assertEquals("token-1", app.getAppComponent().getSharePrefs().getValue("push_tokens", String::class))
    }
}
