package ig.milio.android.ui.viewholder.newsfeed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * The "write something" row at the top of the news feed, with the signed-in user's picture and a
 * button that starts a post from a photo.
 */
class NewsFeedWritePostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivProfilePic: ImageView = itemView.findViewById(R.id.ivWritePostProfilePic)
    private val tvWritePost: TextView = itemView.findViewById(R.id.tvWritePost)
    private val btnAddImagePost: View = itemView.findViewById(R.id.btnAddImagePost)

    fun onBind(listener: NewsFeedAdapter.NewsFeedAdapterListener) {
        Glide.with(itemView.context)
            .load(MyProfileSharePreference(itemView.context).getMyProfile().profilePic)
            .placeholder(R.color.placeholder_bg)
            .into(ivProfilePic)
        tvWritePost.setOnSingleClickListener {
            listener.onWritePostClicked()
        }
        btnAddImagePost.setOnSingleClickListener {
            listener.onAddImagePostClicked()
        }
    }
}
