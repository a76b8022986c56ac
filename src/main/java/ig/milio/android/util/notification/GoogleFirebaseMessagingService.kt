/*
 * Turns Firebase Cloud Messaging data messages into system notifications that open MainActivity.
 * onMessageReceived reads string fields from the data map and picks one of three intent shapes by
 * group_type and type. It wraps that intent in a one-shot PendingIntent whose request code comes
 * from created_at, then hands it to PushNotificationUtil. A notification is posted only when
 * created_at is present and the stored user token has a non-empty _id. Both dependencies are
 * resolved lazily through Kodein.
 */
package ig.milio.android.util.notification

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class GoogleFirebaseMessagingService : FirebaseMessagingService(), KodeinAware {
    override val kodein: Kodein by kodein()

    companion object {
        private const val TAG = "GoogleFirebaseMessaging"
        val instance = GoogleFirebaseMessagingService()
    }

    private val mPushNotificationUtil: PushNotificationUtil by instance()
    private val mTokenSharePreference: UserTokenSharePreference by instance()

    /**
     * The refreshed token is only logged here; nothing in this method stores or sends it.
     */
    override fun onNewToken(token: String) {
        Log.i(TAG, "Refreshed token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i(TAG, "onMessageReceived: ${remoteMessage.data}")
        // Each field is a nullable String; a missing key gives null, which putExtra stores as a
        // null extra.
        val body = remoteMessage.data["body"]
        val title = remoteMessage.data["title"]
        val postId = remoteMessage.data["post_id"]
        val friendId = remoteMessage.data["friend_id"]
        val accessUrl = remoteMessage.data["access_url"]
        val groupType = remoteMessage.data["group_type"]
        val createdAt = remoteMessage.data["created_at"]
        val commentId = remoteMessage.data["comment_id"]
        val type = remoteMessage.data["type"]
        val postType = remoteMessage.data["post_type"]
        val dataType = remoteMessage.data["data_type"]
        val postOwner = remoteMessage.data["post_owner"]
        val postThumbnail = remoteMessage.data["post_thumbnail"]
        val currencyId = remoteMessage.data["currencyId"]
        val receiverId = remoteMessage.data["receiverId"]
        val transactionId = remoteMessage.data["transactionId"]
        // Only RECEIVE_TRANSACTION gets the sound channel. Withdraw and reverse transactions still
        // use the transaction intent but get the silent notification.
        val notiRead = type == "RECEIVE_TRANSACTION"

        // If group_type is "USER" and type is a transaction, the intent carries transaction
        // extras. Otherwise "USER" opens friend_id's profile. Any other group_type, null included,
        // gets post extras. All three shapes set CLEAR_TOP.
        val mPendingIntent = if (groupType == "USER") {
            if (type == "RECEIVE_TRANSACTION" || type == "WITHDRAW_TRANSACTION" || type == "REVERSE_TRANSACTION") {
                Intent(this, MainActivity::class.java)
                    .putExtra("currencyId", currencyId)
                    .putExtra("transactionId", transactionId)
                    .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_RECEIVE_TRANSACTION")
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
            } else {
                Intent(this, MainActivity::class.java)
                    .putExtra("NOTIFI_PROFILE_ID", friendId)
                    .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_PROFILE")
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
            }
        } else {
            Intent(this, MainActivity::class.java)
                .putExtra("NOTIFI_POST_ID", postId)
                .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_POST")
                .putExtra("type", type)
                .putExtra("NOTIFI_COMMENT_ID", commentId)
                .putExtra("NOTIFI_POST_TYPE", postType)
                .putExtra("NOTIFI_USER_ID", postOwner)
                .putExtra("media", postThumbnail)
                .putExtra("NOTIFI_DATA_TYPE", dataType)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        }
        val pendingIntent =
            if (createdAt == null) null
            else {
                // created_at must be decimal text within Int range, for example "12345" gives
                // request code 12345. Other text makes toInt throw NumberFormatException, and
                // nothing is posted. Distinct request codes keep each notification's PendingIntent
                // and extras apart, because extras alone do not tell PendingIntents apart.
                val id = createdAt.toInt()
                PendingIntent.getActivity(this, id, mPendingIntent, PendingIntent.FLAG_ONE_SHOT)
            }
            // The non-empty _id check means notifications appear only while a user token with an
            // id is stored.
            if (mTokenSharePreference.userToken._id.isNullOrEmpty().not() && pendingIntent != null) {
                // toString turns a missing title or body into the text "null" rather than failing.
                mPushNotificationUtil.createNotification(title.toString(), body.toString(), pendingIntent, isReceived = notiRead)
            }
    }
}
