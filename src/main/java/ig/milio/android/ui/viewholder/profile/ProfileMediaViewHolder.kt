/*
 * Binds one cell of a profile media grid. Each cell is made square at one third of the screen
 * width, and it loads the item's thumbnail, or access_url when the thumbnail is an empty string. A
 * play overlay appears for every media type except "image". Clicks report the holder's position to
 * the adapter listener.
 */
package ig.milio.android.ui.viewholder.profile

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import ig.milio.android.R
import ig.milio.android.data.model.mediaofuser.RecordMedia
import ig.milio.android.ui.adapter.profile.ProfileMediaAdapter
import ig.milio.android.util.view.UiHelper
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

class ProfileMediaViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivProfileMedia: ImageView = itemView.findViewById(R.id.ivProfileMedia)
    private val ivProfileMediaPlay: ImageView = itemView.findViewById(R.id.ivProfileMediaPlay)

    fun onBind(context: Context, items: ArrayList<RecordMedia>, listener: ProfileMediaAdapter.ProfileMediaAdapterListener) {
        val item = items[adapterPosition]

        // Width and height both use widthPixels / 3, so a 1080-pixel-wide screen gives 360x360
        // cells, three to a row.
        ivProfileMedia.layoutParams.width = UiHelper.getDisplayMetrics(context).widthPixels / 3
        ivProfileMedia.layoutParams.height = UiHelper.getDisplayMetrics(context).widthPixels / 3

        // Only an empty string triggers the fallback to access_url.
        if(item.thumbnail != ""){
            Glide.with(ivProfileMedia).load(item.thumbnail).placeholder(R.color.placeholder_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivProfileMedia)
        } else{
            Glide.with(ivProfileMedia).load(item.access_url).placeholder(R.color.placeholder_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivProfileMedia)
        }

        // The type must be exactly "image" to hide the play icon; any other value, including an
        // unknown type, shows it.
        if (item.type == "image") {
            ivProfileMediaPlay.hide()
        } else {
            ivProfileMediaPlay.show()
        }

        // adapterPosition is read when the click happens, not at bind time, so it reflects the
        // row's current position.
        itemView.setOnSingleClickListener {
            listener.onItemClicked(adapterPosition)
        }
    }
}
