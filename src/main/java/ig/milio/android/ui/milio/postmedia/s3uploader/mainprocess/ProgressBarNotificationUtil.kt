/*
 * Drives a single status notification (id 2221) on the "UPLOADER" channel through the life of a
 * post upload or update: progress, success, failure or cancellation. Each state has its own
 * prebuilt NotificationCompat builder, and every method posts under the same id, so each call
 * replaces whatever the notification showed before. On Android 8 and later, createChannel must run
 * before these notifications can appear. Progress methods post on the UI thread at once. Terminal
 * methods wait timeDelay on the main looper, cancel the current notification, tell the optional
 * listener, then post the final state.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.milio.main.MainActivity
import org.jetbrains.anko.runOnUiThread

/**
 * eventProgressUploadListener may be null; in that case every terminal method still changes the
 * notification but skips the callback.
 */
class ProgressBarNotificationUtil(
    private val context: Context,
    private val eventProgressUploadListener: EventProgressUploadListener?
) {
    /**
     * Milliseconds the terminal methods wait on the main looper, so progress posts already queued
     * there run first and cannot overwrite the final state shown under id 2221.
     */
    private val timeDelay = 500L
    private val mNotificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * All three broadcasts use request code 0 but differ in action, so the system keeps them as
     * separate PendingIntents; setPackage limits delivery to receivers in this app.
     */
    private val intentCancelUpload = Intent("CANCEL_UPLOAD").setPackage(context.packageName)
    private val pendingIntentCancelUpload = PendingIntent.getBroadcast(
        context,
        0,
        intentCancelUpload,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
    private val intentRetryUpload = Intent("RETRY_UPLOAD").setPackage(context.packageName)
    private val pendingIntentRetryUpload = PendingIntent.getBroadcast(
        context,
        0,
        intentRetryUpload,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
    private val intentRetryUpdate = Intent("RETRY_UPDATE").setPackage(context.packageName)
    private val pendingIntentRetryUpdate = PendingIntent.getBroadcast(
        context,
        0,
        intentRetryUpdate,
        PendingIntent.FLAG_UPDATE_CURRENT
    )
    private val intentLaunchApp = Intent(context, MainActivity::class.java)
    private val pendingIntentLaunchApp = PendingIntent.getActivity(
        context,
        0,
        intentLaunchApp,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Public, and setProgressBar changes it in place, so it keeps the last percentage and bar
     * position between builds; setOnlyAlertOnce stops each progress refresh from alerting again.
     * The initial progress (0, 0, true) shows an indeterminate bar until the first setProgressBar
     * call.
     */
    val builderUpload = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly upload")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_PROGRESS)
        setOnlyAlertOnce(true)
        setProgress(0, 0, true)
        addAction(R.drawable.ic_cancel_post, "Cancel", pendingIntentCancelUpload)
    }

    /**
     * Success builders auto-cancel on tap and open MainActivity; setOnlyAlertOnce(false) lets them
     * alert even though they reuse id 2221.
     */
    private val builderUploadComplete = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly upload")
        setContentText("Upload Successful")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_MESSAGE)
        setOnlyAlertOnce(false)
        setAutoCancel(true)
        setContentIntent(pendingIntentLaunchApp)
    }

    /**
     * This update bar stays indeterminate because nothing here sets a value on it; its Cancel
     * action sends the same CANCEL_UPLOAD broadcast as uploads do.
     */
    private val builderUpdate = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly update")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_PROGRESS)
        setProgress(0, 0, true)
        setOnlyAlertOnce(true)
        setAutoCancel(false)
        addAction(R.drawable.ic_cancel_post, "Cancel", pendingIntentCancelUpload)
    }

    private val builderUpdateComplete = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly update")
        setContentText("Update Successful")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_MESSAGE)
        setOnlyAlertOnce(false)
        setAutoCancel(true)
        setContentIntent(pendingIntentLaunchApp)
    }

    private val builderUpdateProfileComplete = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly update")
        setContentText("Your profile has been updated")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_MESSAGE)
        setOnlyAlertOnce(false)
        setAutoCancel(true)
        setContentIntent(pendingIntentLaunchApp)
    }

    private val builderUpdateCoverComplete = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly update")
        setContentText("Your cover has been updated")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_MESSAGE)
        setOnlyAlertOnce(false)
        setAutoCancel(true)
        setContentIntent(pendingIntentLaunchApp)
    }

    /**
     * Failure builders set no auto-cancel and no content intent; "Try again" sends RETRY_UPLOAD
     * here and RETRY_UPDATE in builderRetryUpdate.
     */
    private val builderRetryUpload = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly upload")
        setContentText("Your upload has been failed please try again")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_RECOMMENDATION)
        setOnlyAlertOnce(false)
        addAction(R.drawable.ic_retry, "Try again", pendingIntentRetryUpload)
    }

    private val builderRetryUpdate = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly upload")
        setContentText("Your update has been failed please try again")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_RECOMMENDATION)
        setOnlyAlertOnce(false)
        addAction(R.drawable.ic_retry, "Try again", pendingIntentRetryUpdate)
    }

    /**
     * Both cancel paths share this builder; it has no action buttons and no content intent.
     */
    private val builderCancel = NotificationCompat.Builder(context, "UPLOADER").apply {
        setContentTitle("Brightly upload")
        setContentText("Your upload has been cancel")
        setSmallIcon(R.drawable.ic_cloud_upload)
        priority = Notification.PRIORITY_HIGH
        setCategory(Notification.CATEGORY_MESSAGE)
        setOnlyAlertOnce(false)
    }

    /**
     * Registers the "UPLOADER" channel that every builder here targets; NotificationChannel needs
     * API 26 or later.
     */
    fun createChannel() {
        val name = "Internal Info"
        val descriptionText = "Use for internal income information"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel("UPLOADER", name, importance)
        mChannel.description = descriptionText
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this
        mChannel.lightColor = Color.BLUE
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Example: currentProgress 42 gives the text "42%" and a determinate bar at 42 of a fixed
     * maximum of 100. Values are not clamped, so callers must pass 0 to 100. It runs on the UI
     * thread and replaces notification 2221 on each call.
     */
    fun setProgressBar(currentProgress: Int) {
        context.runOnUiThread {
            builderUpload.setContentText(
                currentProgress.toString() + "%"
            )
            builderUpload.setProgress(100, currentProgress, false)
            mNotificationManagerCompat.notify(2221, builderUpload.build())
        }
    }

    /**
     * Posts the indeterminate update builder unchanged, so repeated calls just re-post the same
     * content.
     */
    fun setProgressForUpdate() {
        context.runOnUiThread {
            mNotificationManagerCompat.notify(2221, builderUpdate.build())
        }
    }

    /**
     * Cancelling before notifying removes the ongoing progress notification, so the success
     * builder is posted fresh; the listener hears of success before the new notification appears.
     */
    fun setUploadComplete(referenceItemNewsFeed: NewsFeedRecordsObject) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUploadSuccess(referenceItemNewsFeed)
            mNotificationManagerCompat.notify(2221, builderUploadComplete.build())
        }, timeDelay)
    }

    fun setUpdateComplete(referenceItemNewsFeed: NewsFeedRecordsObject) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUpdateSuccess(referenceItemNewsFeed)
            mNotificationManagerCompat.notify(2221, builderUpdateComplete.build())
        }, timeDelay)
    }

    /**
     * Same sequence as setUploadComplete, but it passes the image URL to the listener instead of a
     * feed record.
     */
    fun setUpdateProfileComplete(imageUrl: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUpdateProfileSuccess(imageUrl)
            mNotificationManagerCompat.notify(
                2221,
                builderUpdateProfileComplete.build()
            )
        }, timeDelay)
    }

    fun setUpdateCoverComplete(imageUrl: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUpdateCoverSuccess(imageUrl)
            mNotificationManagerCompat.notify(
                2221,
                builderUpdateCoverComplete.build()
            )
        }, timeDelay)
    }


    /**
     * Shows the retry notification whose action sends RETRY_UPLOAD; onUploadFailed runs just
     * before it is posted.
     */
    fun setUploadFailed() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUploadFailed()
            mNotificationManagerCompat.notify(2221, builderRetryUpload.build())
        }, timeDelay)
    }

    fun setUpdateFailed() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUpdateFailed()
            mNotificationManagerCompat.notify(2221, builderRetryUpdate.build())
        }, timeDelay)
    }

    /**
     * Reuses builderRetryUpdate, so its retry action sends RETRY_UPDATE, the same as
     * setUpdateFailed.
     */
    fun setUpdateUserIdentifyFailed() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUpdateUserIdentifyFailed()
            mNotificationManagerCompat.notify(2221, builderRetryUpdate.build())
        }, timeDelay)
    }

    /**
     * Both cancel methods show the same builderCancel notification and differ only in which
     * listener callback they invoke.
     */
    fun setUserCancelFN() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUserCancelFN()
            mNotificationManagerCompat.notify(2221, builderCancel.build())
        }, timeDelay)
    }

    fun setUserCancelFAR() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mNotificationManagerCompat.cancel(2221)
            eventProgressUploadListener?.onUserCancelFAR()
            mNotificationManagerCompat.notify(2221, builderCancel.build())
        }, timeDelay)
    }


    /**
     * The delayed terminal methods call these on the main thread, one callback per outcome; the
     * progress methods never call it.
     */
    interface EventProgressUploadListener {
        fun onUploadSuccess(referenceItemNewsFeed: NewsFeedRecordsObject)
        fun onUploadFailed()
        fun onUpdateSuccess(referenceItemNewsFeed: NewsFeedRecordsObject)
        fun onUpdateFailed()
        fun onUserCancelFN()
        fun onUserCancelFAR()
        fun onUpdateProfileSuccess(imageUrl: String)
        fun onUpdateCoverSuccess(imageUrl: String)
        fun onUpdateUserIdentifyFailed()
    }
}
