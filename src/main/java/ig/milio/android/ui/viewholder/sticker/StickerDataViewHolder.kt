/*
 * Loads one sticker's featured image into the cell with Glide and reports a tap on the cell to the
 * adapter's listener. onBind reads the item at the holder's current adapter position, so it must
 * run while the holder is bound to a position inside the given list.
 */
package ig.milio.android.ui.viewholder.sticker

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.DrawableImageViewTarget

import ig.milio.android.R
import ig.milio.android.data.model.comment.Sticker
import ig.milio.android.ui.adapter.sticker.StickerAdapter

import java.util.ArrayList

class StickerDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivStickerImage: ImageView = itemView.findViewById(R.id.ivStickerImage)

    internal fun onBind(items: ArrayList<Sticker>, listener: StickerAdapter.StickerAdapterListener) {
        val sticker = items[adapterPosition]

        // While the image loads, the sticker placeholder drawable shows, and the placeholder
        // background colour replaces it on failure. DiskCacheStrategy.ALL keeps both the source
        // and the decoded image on disk.
        Glide.with(ivStickerImage)
            .load(sticker.featured)
            .placeholder(R.drawable.placeholder_item_sticker)
            .error(R.color.placeholder_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(DrawableImageViewTarget(ivStickerImage))

        // The click passes the id and featured value captured at this bind, and rebinding replaces
        // the listener.
        itemView.setOnClickListener {
            listener.onStickerItemClicked(sticker._id, sticker.featured)
        }
    }

}
