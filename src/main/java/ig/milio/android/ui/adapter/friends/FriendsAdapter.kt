/*
 * Builds the friends screen as one RecyclerView list that mixes section headers, friend request
 * rows, nearby friend rows, location prompts, status rows and a loading spinner. Each
 * FriendModel's type string picks a view type in getItemViewType, onCreateViewHolder maps that
 * type to a holder and layout, and onBindViewHolder hands data to the holder. Most holders receive
 * the whole items list and the FriendAdapterListener, not a position. So user actions such as
 * accept, reject, follow or add friend go back through the listener, while the status rows use
 * tryAgainListener.
 */
package ig.milio.android.ui.adapter.friends

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.data.model.friends.FriendNearbyRecordData
import ig.milio.android.data.model.friends.FriendRecordData
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.friend.FriendNearbyHeaderViewHolder
import ig.milio.android.ui.viewholder.friend.FriendNearbyNoDataViewHolder
import ig.milio.android.ui.viewholder.friend.FriendNearbyViewHolder
import ig.milio.android.ui.viewholder.friend.FriendOffLocationViewHolder
import ig.milio.android.ui.viewholder.friend.FriendRequestHeaderViewHolder
import ig.milio.android.ui.viewholder.friend.FriendRequestViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class FriendsAdapter(
    private val items: ArrayList<FriendModel>,
    private val listener: FriendAdapterListener,
    private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The codes only need to be distinct. They differ from the ones in FriendListAdapter, but each
     * adapter keeps its own.
     */
    companion object {
        private const val FRIEND_REQUEST_TITLE = 1
        private const val FRIEND_NEARBY_TITLE = 2
        private const val FRIEND_REQUEST_DATA = 3
        private const val FRIEND_NEARBY_DATA = 4
        private const val FRIEND_NEARBY_NO_DATA = 5
        private const val FRIEND_NEARBY_OFF_LOCATION = 6
        private const val FRIEND_NEARBY_REFRESH = 7
        private const val NO_INTERNET_CONNECTION = 8
        private const val CONNECT_TIME_OUT = 9
        private const val LOADING = 10
        private const val NO_DATA = 11
        private const val TRY_AGAIN = 12
    }

    override fun getItemViewType(position: Int): Int {
        // The two header types are matched on readable strings, "Friend Request" and "Friend
        // Suggest", while the rest use upper-case keys. Any string not listed maps to LOADING,
        // unlike FriendListAdapter, where unknown strings become data rows.
        return when (items[position].type) {
            "Friend Request" -> FRIEND_REQUEST_TITLE
            "Friend Suggest" -> FRIEND_NEARBY_TITLE
            "FRIEND_REQUEST_DATA" -> FRIEND_REQUEST_DATA
            "FRIEND_NEARBY_DATA" -> FRIEND_NEARBY_DATA
            "FRIEND_NEARBY_NO_DATA" -> FRIEND_NEARBY_NO_DATA
            "FRIEND_NEARBY_OFF_LOCATION" -> FRIEND_NEARBY_OFF_LOCATION
            "FRIEND_NEARBY_REFRESH" -> FRIEND_NEARBY_REFRESH
            "NO_DATA" -> NO_DATA
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "TRY_AGAIN" -> TRY_AGAIN
            else -> LOADING
        }
    }

    override fun getItemCount() = items.size

    /**
     * Every method has an empty default body, so a screen overrides only the callbacks it handles;
     * a tap on an action that is not overridden does nothing. The request callbacks take
     * FriendRecordData and the nearby callbacks take FriendNearbyRecordData.
     */
    interface FriendAdapterListener {
        fun onAcceptClicked(item: FriendRecordData, position: Int) {}
        fun onRejectClicked(item: FriendRecordData, position: Int) {}
        fun onProfileClicked(profileId: String) {}
        fun onSeeMoreClicked(flag : String) {}
        fun onFollowClicked(item: FriendNearbyRecordData, position: Int) {}
        fun onUnfollowClicked(item: FriendNearbyRecordData, position: Int) {}
        fun onAddFriendClicked(item: FriendNearbyRecordData, position: Int) {}
        fun onCancelRequestClicked(item: FriendNearbyRecordData, position: Int) {}
        fun onRefreshData() {}
        /**
         * The flag here is an Int, while the flag of onSeeMoreClicked is a String.
         */
        fun onTurnOnLocationClicked(flag : Int) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            FRIEND_REQUEST_TITLE -> {
                FriendRequestHeaderViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_request_header_layout
                    )
                )
            }
            FRIEND_NEARBY_TITLE -> {
                FriendNearbyHeaderViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_nearby_header_layout
                    )
                )
            }
            FRIEND_REQUEST_DATA -> {
                FriendRequestViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_request_layout
                    )
                )
            }
            FRIEND_NEARBY_DATA -> {
                FriendNearbyViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_nearby_layout
                    )
                )
            }
            FRIEND_NEARBY_NO_DATA -> {
                FriendNearbyNoDataViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_nearby_no_data_layout
                    )
                )
            }
            FRIEND_NEARBY_OFF_LOCATION -> {
                FriendOffLocationViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_turn_on_location_layout
                    )
                )
            }
            // The refresh type builds the same holder and layout as the off-location type. Its
            // bind call gets only the list and the listener, so what the two rows show has to come
            // from the list.
            FRIEND_NEARBY_REFRESH -> {
                FriendOffLocationViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_turn_on_location_layout
                    )
                )
            }
            // All four status types share the no-data layout, and the row's type string is passed
            // to the holder when it is bound.
            NO_DATA, CONNECT_TIME_OUT, NO_INTERNET_CONNECTION, TRY_AGAIN -> {
                NoDataViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_no_data_layout
                    )
                )
            }

            else -> {
                // Reached by LOADING, which also covers any unknown type string via
                // getItemViewType.
                LoadingProgressViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_loading
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder type is matched by class. A LoadingProgressViewHolder matches no branch and
        // is never bound.
        if (holder is FriendRequestHeaderViewHolder) {
            holder.onBind(items, listener)
        } else if (holder is FriendNearbyHeaderViewHolder) {
            holder.onBind(items, listener)
        } else if (holder is FriendRequestViewHolder) {
            holder.onBind(items, listener)
        } else if (holder is FriendNearbyViewHolder) {
            holder.onBind(items, listener)
        } else if (holder is FriendNearbyNoDataViewHolder) {
            // The nearby no-data holder gets only the list, with no listener, so that row sends no
            // callbacks through this adapter.
            holder.onBind(items)
        } else if (holder is FriendOffLocationViewHolder) {
            holder.onBind(items, listener)
        } else if (holder is NoDataViewHolder) {
            // Only the status rows use the position, reading the type string of their own item.
            holder.onBind(items[position].type, tryAgainListener)
        }
    }
}
