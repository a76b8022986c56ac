package ig.milio.android.util.notification

import android.app.Notification.VISIBILITY_PUBLIC
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.NotificationManager.IMPORTANCE_LOW
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import ig.milio.android.R
import java.io.IOException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts push notifications on two channels: a low-importance silent one and a high-importance one
 * with sound for received transactions.
 */
class PushNotificationUtil(private val context: Context) {
    private val CH_ID: String = "INI_ID"
    private val CH_NAME: String = "Internal Info"

    /**
     * A new builder for each notification, so each has its own time and picture; creating a
     * channel that exists already changes nothing.
     */
    private fun newSilentNotification(): NotificationCompat.Builder = run {
        // check build version
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 there are no channels, so the builder has no channel id.
            NotificationCompat.Builder(context)
        } else {
            // Create the instance of the NotificationManager service
            val mNotificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On API 26 and above a low-importance channel makes no sound.
            val ch = NotificationChannel(CH_ID, CH_NAME, IMPORTANCE_LOW)
            mNotificationManager.createNotificationChannel(ch)
            ch.enableLights(false)
            ch.vibrationPattern = longArrayOf(0)
            ch.enableVibration(false)
            ch.setSound(null, null)
            NotificationCompat.Builder(context, CH_ID)
        }
    }

    private fun newSoundNotification(): NotificationCompat.Builder = run {
        // check build version
        if (Build.VERSION.SDK_INT < 26) {
            NotificationCompat.Builder(context)
        } else {
            // Create the instance of the NotificationManager service
            val mNotificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id "Milio" must match the id given to the builder below.
            val ch = NotificationChannel(
                /** channelId */
                "Milio",
                /** channelName */
                "Milio Android",
                /** channelPriority */
                IMPORTANCE_HIGH
            )
            ch.enableLights(true)
            ch.lockscreenVisibility = VISIBILITY_PUBLIC
            mNotificationManager.createNotificationChannel(ch)
            NotificationCompat.Builder(context, "Milio")
        }
    }

    fun createNotification(
        title: String,
        contentText: String,
        pendingIntent: PendingIntent,
        thumbnail: String? = "",
        isReceived: Boolean
    ) {
        if (isReceived) {
            // push notification with receive transaction sound
            val soundNotification = newSoundNotification()
            soundNotification.setSmallIcon(R.mipmap.icon_app) // set icon
            soundNotification.setContentTitle(title) // set title of notification
            soundNotification.setContentText(contentText) // this is notification message
            soundNotification.setContentIntent(pendingIntent) // set pending intent
            soundNotification.setAutoCancel(true) // making it auto cancel

            // Builder sound only applies below API 26; on newer versions the channel decides.
            soundNotification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            // priority: high // receive transaction sound
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                soundNotification.priority = NotificationCompat.PRIORITY_HIGH
            }

            // generate notification
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Each notification gets its own id, so none replaces another.
            notificationManager.notify(
                nextId.incrementAndGet(),
                soundNotification.build()
            )
        } else {
            // default push notification
            val silentNotification = newSilentNotification()
            silentNotification.setSmallIcon(R.mipmap.icon_app) // set icon
            silentNotification.setContentTitle(title) // set title of notification
            silentNotification.setContentText(contentText) // this is notification message
            silentNotification.setContentIntent(pendingIntent) // set pending intent
            silentNotification.setAutoCancel(true) // making it auto cancel

            // priority: low // default push notification
            silentNotification.setSound(null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                silentNotification.priority = NotificationCompat.PRIORITY_LOW
            }

            // The default "" skips the picture. Otherwise the image is downloaded before posting.
            // A failed download is logged and the notification is still shown without it.
            if (thumbnail!=""){
                try {
                    val picture = URL(thumbnail).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    silentNotification.setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
                }catch (e: IOException){
                    Log.d("PushNotificationUtil", "thumbnail: ${e.message}")
                }
            }

            // generate notification
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                nextId.incrementAndGet(),
                silentNotification.build()
            )
        }
    }

    companion object {
        private val nextId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }
}
