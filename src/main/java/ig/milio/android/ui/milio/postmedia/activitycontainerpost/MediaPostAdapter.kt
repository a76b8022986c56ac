/*
 * Shows gallery items as thumbnails in a RecyclerView, marks video items with a play icon and
 * sizes each cell from its aspect-ratio code. setDataToRecyclerView replaces the whole list. Each
 * bind loads the thumbnail with Glide, using the local cropped file when present and the service
 * URL otherwise, with the holder's spinning drawable as placeholder. removeItem shrinks the list,
 * then reports the new size, the full list and that list split by isAlreadyPost into posted and
 * storage items to the registered callback.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.util.media.AspectRatioImageView

class MediaPostAdapter(private var mContext: Context) :
    RecyclerView.Adapter<MediaPostAdapter.HolderMediaImage>() {

    /**
     * Must be set through registerCallBack before removeItem runs, or reading this lateinit
     * property throws.
     */
    private lateinit var mCallBackMediaPostAdapter: CallBackMediaPostAdapter
    /**
     * Holds the caller's list itself, not a copy, so removeItem also removes from the list passed
     * to setDataToRecyclerView.
     */
    private var dataMedia = ArrayList<GalleryModel>()
    /**
     * Each bind points this at the row holder's own drawable for its Glide placeholder, so rows do
     * not share one instance and each holder runs one spinner.
     */
    private var mCircularDrawable = CircularProgressDrawable(mContext)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataToRecyclerView(data: ArrayList<GalleryModel>) {
        this.dataMedia = data
        this.notifyDataSetChanged()
    }

    interface CallBackMediaPostAdapter {
        fun onUpdateDataFromMainListRecyclerView(data: ArrayList<GalleryModel>)
        fun onUpdateDataFromMainListPost(data: ArrayList<GalleryModel>)
        fun onUpdateDataFromMainListStorage(data: ArrayList<GalleryModel>)
        fun onItemSize(size: Int)
    }

    fun registerCallBack(callBack: CallBackMediaPostAdapter) {
        this.mCallBackMediaPostAdapter = callBack
    }

    inner class HolderMediaImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progress = CircularProgressDrawable(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderMediaImage {
        return HolderMediaImage(
            LayoutInflater.from(mContext).inflate(R.layout.item_media_post, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HolderMediaImage, position: Int) {
        val model = dataMedia[position]
        // Either video type string shows the play icon; every other value, null included, hides
        // it, so a recycled row never keeps a stale icon.
        if (model.typeMedia == "video/mp4" || model.typeMedia == "video") holder.itemView.findViewById<ImageView>(
            R.id.btn_play_in_item_media_post
        ).visibility = View.VISIBLE
        else holder.itemView.findViewById<ImageView>(R.id.btn_play_in_item_media_post).visibility =
            View.GONE

        // Must come before startProgressBar, which styles and starts whichever drawable this field
        // holds.
        mCircularDrawable = holder.progress
        startProgressBar()

        val view = holder.itemView.findViewById<AspectRatioImageView>(R.id.item_image_media_post)
        setAspectRatioToItem(view, position)

        // When there is no local file, the service URL is force-unwrapped, so it must be non-null.
        if (model.fileCropThumbnailFromStorage != null) {
            Glide.with(mContext)
                .load(model.fileCropThumbnailFromStorage!!)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(mCircularDrawable)
                .error(mContext.getDrawable(R.drawable.background_image_place_holder))
                .into(holder.itemView.findViewById<AspectRatioImageView>(R.id.item_image_media_post))
        } else {
            Glide.with(mContext)
                .load(model.UrlCropThumbnailFromService!!)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(mCircularDrawable)
                .error(mContext.getDrawable(R.drawable.background_image_place_holder))
                .into(holder.itemView.findViewById<AspectRatioImageView>(R.id.item_image_media_post))
        }
    }

    private fun startProgressBar() {
        mCircularDrawable.run {
            setStrokeWidth(10f)
            setCenterRadius(100f)
            setColorSchemeColors(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorLightGray
                )
            )
            start()
        }
    }

    private fun setAspectRatioToItem(
        view: AspectRatioImageView,
        position: Int
    ) {
        // Code 0 or 1 gives a square cell, 4 gives 1.5 and 6 gives 2/3 (about 0.667). Any other
        // code makes no call, so the view keeps the ratio it already has.
        when (dataMedia[position].aspectRatioWidth) {
            0, 1 -> view.setAspectRatio(1f)
            4 -> view.setAspectRatio(1.5f)
            6 -> view.setAspectRatio(2 / 3f)
        }
    }

    override fun getItemCount(): Int {
        return dataMedia.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        dataMedia.removeAt(position)
        notifyItemRemoved(position)
        // The callbacks run only after the item is gone, so for a list of 3, removing position 0
        // reports size 2.
        mCallBackMediaPostAdapter.onItemSize(dataMedia.size)
        mCallBackMediaPostAdapter.onUpdateDataFromMainListRecyclerView(dataMedia)
        // An item with isAlreadyPost null goes into neither list. For flags true, false and null,
        // the post list gets the first item and the storage list gets the second.
        mCallBackMediaPostAdapter.onUpdateDataFromMainListPost(updateListFromPost(dataMedia))
        mCallBackMediaPostAdapter.onUpdateDataFromMainListStorage(
            updateListFromStorage(
                dataMedia
            )
        )
    }

    private fun updateListFromPost(dataMedia: ArrayList<GalleryModel>): ArrayList<GalleryModel> {
        val list = ArrayList<GalleryModel>()
        // Copies, in order, only the items whose flag is exactly true.
        for (i in 0 until dataMedia.size) if (dataMedia[i].isAlreadyPost == true) list.add(dataMedia[i])
        return list
    }

    private fun updateListFromStorage(dataMedia: ArrayList<GalleryModel>): ArrayList<GalleryModel> {
        val list = ArrayList<GalleryModel>()
        // Copies, in order, only the items whose flag is exactly false.
        for (i in 0 until dataMedia.size) if (dataMedia[i].isAlreadyPost == false) list.add(dataMedia[i])
        return list
    }
}
