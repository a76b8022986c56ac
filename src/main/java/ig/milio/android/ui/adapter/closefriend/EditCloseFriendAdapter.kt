/*
 * Lists close friends in a swipeable RecyclerView: each row slides out a remove action and shows a
 * notification bell, and there are also notice rows for no data, retry, timeout and offline, plus
 * a loading row. It extends RecyclerSwipeAdapter, whose mItemManger tracks which swipe layouts are
 * open across recycled rows, and each data row registers with it at the end of binding. Taps on
 * the bell or the remove label go to EditCloseFriendAdapterListener with the friend and its
 * current position, while a tap on the row surface opens that friend's profile.
 */
package ig.milio.android.ui.adapter.closefriend

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import de.hdodenhof.circleimageview.CircleImageView
import ig.milio.android.R
import ig.milio.android.data.model.friends.CloseFriend
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder
import ig.milio.android.util.view.setOnSingleClickListener

class EditCloseFriendAdapter(private val context: Context, private val items: ArrayList<CloseFriend>, private val listener: EditCloseFriendAdapterListener,
                        private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    /**
     * The swipe library looks up each row's SwipeLayout by this id, and it is the same id
     * CloseFriendDataViewHolder reads.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipeLayout
    }

    override fun getItemViewType(position: Int): Int {

        // Any unlisted type falls to DATA, so it is drawn as a friend row.
        return when (items[position].type) {
            "NO_DATA" -> NO_DATA
            "TRY_AGAIN" -> TRY_AGAIN
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET
            "LOADING" -> LOADING
            else -> {
                DATA
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA -> CloseFriendDataViewHolder(createLayoutViewHolder(R.layout.item_close_friend_layout, parent))
            // These four notice types share one layout and differ only by the type string bound
            // into it.
            NO_DATA, TRY_AGAIN, CONNECT_TIME_OUT, NO_INTERNET ->
                NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            else -> LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CloseFriendDataViewHolder)
            // The data holder reads its own record through adapterPosition rather than the
            // position passed here.
            holder.onBind(context, items, listener)
        else if (holder is NoDataViewHolder)
            holder.onBind(items[position].type, tryAgainListener)
    }

    /**
     * The class is inner so that onBind can reach the adapter's mItemManger.
     */
    inner class CloseFriendDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mSwipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)
        private val mIvCloseFriendProfilePic: CircleImageView = itemView.findViewById(R.id.ivCloseFriendProfilePic)
        private val mTvCloseFriendFullName: TextView = itemView.findViewById(R.id.tvCloseFriendFullName)
        private val ivNotification: ImageView = itemView.findViewById(R.id.ivCloseFriendNotification)
        private val mTvRemove: TextView = itemView.findViewById(R.id.tvRemoveCloseFriend)

        internal fun onBind(context: Context, items: ArrayList<CloseFriend>, listener: EditCloseFriendAdapterListener) {
            val friend: CloseFriend = items[adapterPosition]

            // PullOut mode slides the hidden actions in with the surface instead of revealing them
            // underneath it.
            mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)

            // With the application context, the load follows the app's lifecycle, not a screen's;
            // a null or failed picture shows the placeholder colour.
            Glide.with(context.applicationContext)
                    .load(friend.user?.profilePic)
                    .placeholder(R.color.placeholder_bg)
                    .error(R.color.placeholder_bg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mIvCloseFriendProfilePic)

            // A null user or name prints as the text "null", e.g. "null null" when user is null.
            mTvCloseFriendFullName.text = "${friend.user?.firstname} ${friend.user?.lastname}"


            // Only the exact value "on" shows the active bell; anything else, null included, shows
            // the off bell.
            if (friend.notification == "on") {
                ivNotification.setImageResource(R.drawable.ic_notification_on)
            } else {
                ivNotification.setImageResource(R.drawable.ic_notification_off)
            }

            // The row closes before the callback, and adapterPosition is read at tap time, so it
            // reflects where the row sits after any list changes since binding.
            ivNotification.setOnSingleClickListener {
                mSwipeLayout.close()
                listener.onNotificationClick(friend, adapterPosition)
            }
            // Unlike the bell, removing does not close the swipe layout first.
            mTvRemove.setOnSingleClickListener {
                listener.onRemoveClick(friend, adapterPosition)
            }

            // The profile id extra is the friend's user id and is null when user is null.
            mSwipeLayout.surfaceView.setOnSingleClickListener {
                mSwipeLayout.close()
                context.startActivity(Intent(context, ProfileActivity::class.java)
                        .putExtra("profileId", friend.user?._id))
            }

            // Registering the row with the item manager keeps its open or closed swipe state tied
            // to this position when views are recycled.
            mItemManger.bindView(itemView, adapterPosition)
        }

    }

    companion object {
        /**
         * These values are unrelated to the codes in the other adapters; they only need to be
         * distinct within this class.
         */
        private const val DATA = 1
        private const val NO_DATA = 2
        private const val CONNECT_TIME_OUT = 3
        private const val NO_INTERNET = 4
        private const val LOADING = 5
        private const val TRY_AGAIN = 6

    }

    interface EditCloseFriendAdapterListener {
        fun onNotificationClick(data: CloseFriend, position: Int)
        fun onRemoveClick(data: CloseFriend, position: Int)
    }
}
