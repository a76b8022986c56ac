/*
 * Shows gallery media as thumbnails and highlights one chosen item with an orange border.
 * `setDataToAdapter` fills the list, and `setShowImageUserSelected` picks an item by its URI. Taps
 * in `onBindViewHolder` also move the highlight, and both ways report the position through
 * `CallBackDataToImageEditing`. `rowIndex` is the shared state that every bind reads to decide
 * which border to draw.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryModel

class ChooseImageAdapter(
    private var mContext: Context,
    private var mCallBackDataToImageEditing: CallBackDataToImageEditing
) : RecyclerView.Adapter<ChooseImageAdapter.HolderItemImage>() {
    /**
     * Starts at 0, so the first item is highlighted before any selection is made.
     */
    private var rowIndex = 0
    private var dataMedia = ArrayList<GalleryModel>()
    fun setDataToAdapter(dataMedia: ArrayList<GalleryModel>) {
        // Clears and refills the adapter's own list rather than holding the caller's list object.
        this.dataMedia.clear()
        this.dataMedia.addAll(dataMedia)
        notifyDataSetChanged()
    }
    fun setShowImageUserSelected(imageSelected: String) {
        if (imageSelected != "") {
            // Each matching URI fires the callback, so with duplicate URIs the last match ends up
            // as `rowIndex`.
            for ((i, data) in this.dataMedia.withIndex()) {
                if (data.mediaUri == imageSelected) {
                    rowIndex = i
                    notifyDataSetChanged()
                    mCallBackDataToImageEditing.onSetImageToView(i)
                }
            }
        } else {
            // no selection: show the first image
            mCallBackDataToImageEditing.onSetImageToView(0)
        }
    }

    inner class HolderItemImage(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var imageLayout: ImageView = itemView.findViewById(R.id.item_image_preview)
        var icPlayer: View = itemView.findViewById(R.id.ic_player)
    }

    interface CallBackDataToImageEditing {
        fun onDataUriSelected(position: Int)
        fun onSetImageToView(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderItemImage {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_image_of_crop_media, parent, false)
        return HolderItemImage(view)
    }

    override fun getItemCount(): Int {
        return dataMedia.size
    }

    override fun onBindViewHolder(holder: HolderItemImage, position: Int) {
        val data: GalleryModel = dataMedia.get(position)
        Glide.with(mContext).load(data.mediaUri)
            .centerInside()
            .thumbnail(0.1f)
            .into(holder.imageLayout)

        // Only JPEG and PNG hide the play icon; any other type, null included, shows it.
        if (data.typeMedia == "image/jpeg" || data.typeMedia == "image/png") {
            holder.icPlayer.visibility = View.GONE
        } else holder.icPlayer.visibility = View.VISIBLE

        //click item
        holder.itemView.setOnClickListener {
            // Uses the position captured when the item was bound; the full refresh redraws both
            // the old and the new border.
            rowIndex = position
            notifyDataSetChanged()
            mCallBackDataToImageEditing.onDataUriSelected(position)
            notifyItemChanged(position)
        }
        // Both branches set the background because views are recycled; without the reset, a reused
        // view would keep a stale orange border.
        if (rowIndex == position) {
            holder.itemView.findViewById<RelativeLayout>(R.id.border_item_choose_image).setBackgroundResource(R.drawable.background_border_orange)
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.border_item_choose_image).setBackgroundResource(0)
        }
    }


}
