/*
 * Handles Firebase Cloud Messaging callbacks. For each incoming message it logs the sender and
 * data payload, looks up the "user_id" and "action" entries, and enqueues a one-time PushMsgWorker
 * through WorkManager. When a notification body is present, it also posts a system notification
 * that opens MainActivity on tap. New push tokens are written to the PreferenceStore under
 * "push_tokens", and onCreate fetches that store from the application component before any
 * messaging callback runs.
 */
package com.syvolin.movie.app1.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.syvolin.movie.app1.NMApplication
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.data.local.PreferenceStore
import app.data.remote.ApiRepository
import device.DeviceFeatures
import utils.Logger2

/**
 * Firebase messaging service: logs incoming payloads, schedules [PushMsgWorker],
 * stores new push tokens and shows a notification for message bodies.
 */
class PushMsgService : FirebaseMessagingService() {

    /**
     * Assigned in onCreate; onNewToken writes to it, relying on the service lifecycle calling
     * onCreate before any callback.
     */
    lateinit var sharedPrefStorage: PreferenceStore
    lateinit var apiRepository: ApiRepository

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the application class is not NMApplication.
        sharedPrefStorage = (this@PushMsgService.applicationContext as NMApplication).getAppComponent().getSharePrefs()
        apiRepository = (this@PushMsgService.applicationContext as NMApplication).getAppComponent().getApiRepository()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception from logging, scheduling or posting the notification is caught and
        // printed, so one malformed message does not crash the service.
        try {
            Logger2.logDebug("IPTV", "===>onMessageReceived: " + remoteMessage.from)
            Logger2.logDebug("IPTV", "===Message data payload: " + remoteMessage.data)

            getDataValue(remoteMessage.data, "user_id")
            getDataValue(remoteMessage.data, "action")

            // A worker is enqueued for every message, whatever its payload holds.
            enqueueWorker()

            // Only messages whose notification body yields a value reach showNotification; data-only
            // messages show nothing.
            remoteMessage.notification?.body?.let { showNotification(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        Logger2.logInfo("IPTV", "=====>pushToken received")
        // An empty token is skipped, so whatever value is already stored stays in place.
        if (token.isNotEmpty()) {
            sharedPrefStorage.putString(
                "push_tokens",
                token
            )
        }
    }

    /**
     * Returns the value under key, or null when the key is absent; for example {"action" to "x"}
     * with key "user_id" gives null.
     */
    fun getDataValue(remoteMessageData: Map<String, String>, key: String): String? {
        try {
            if (remoteMessageData.containsKey(key)) {
                return remoteMessageData[key]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun enqueueWorker() {
        val work = OneTimeWorkRequest.Builder(PushMsgWorker::class.java).build()
        WorkManager.getInstance(this.applicationContext)
            .beginWith(work)
            .enqueue()
    }

    fun showNotification(messageBody: String) {
        try {
            // An empty body returns before any intent or notification is built.
            if (messageBody.isEmpty()) return

            val clickIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // FLAG_ONE_SHOT lets the intent fire once, and FLAG_IMMUTABLE is required when
            // targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, clickIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            // The same id goes to the builder and to the channel below, so the notification is
            // posted in that channel.
            val channelId = "$packageName.N3"
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_24dp)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // NotificationChannel exists only on Android 8.0 (API 26) and later; creating a
            // channel that already exists leaves it as it is, so this can run for every message.
            if (DeviceFeatures.supportsChannels()) {
                val channel = NotificationChannel(
                    channelId, "${packageName}_CHANNEL1",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed ID 0 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
