/*
 * Lists photo albums. Each row shows a cover thumbnail, the album name, its item count, a play
 * icon when the cover is a video, and a badge with the number of selected photos. Tapping a row
 * sends the album name to the callback. It then builds that album's item list from the flat
 * gallery data, with a camera entry first, and passes the list to the callback. The album list,
 * data, context and callback come from the secondary constructor.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryAlbums
import ig.milio.android.data.model.gallery.GalleryData
import ig.milio.android.data.model.gallery.GalleryModel

import java.io.File

class AlbumAdapter() : RecyclerView.Adapter<AlbumAdapter.MyViewHolder>() {
    private var mAlbumList: ArrayList<GalleryAlbums> = arrayListOf()
    private var mGalleryData: ArrayList<GalleryData> = arrayListOf()
    /**
     * This one list is cleared and refilled on every tap, and that same instance goes to
     * onSelectAlbum. A receiver that keeps it will see it change on the next tap.
     */
    private var mGalleryModel: ArrayList<GalleryModel> = arrayListOf()
    /**
     * Context passed to Glide when loading cover thumbnails.
     */
    private lateinit var mCtx: Context
    private lateinit var mCallBack: CallbackClickItem
    private lateinit var ctx: Context
    /**
     * Sets the albums, the flat gallery data, the Glide context and the callback that binding and
     * taps depend on.
     */
    constructor(
        albumList: ArrayList<GalleryAlbums> = arrayListOf(),
        galleryList: ArrayList<GalleryData>,
        mContext: Context,
        callBack: CallbackClickItem
    ) : this() {
        this.mAlbumList = albumList
        this.mGalleryData = galleryList
        this.mCtx = mContext
        this.mCallBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Collects the photos in this album whose isSelected flag is set.
        val listSelected = mAlbumList[holder.adapterPosition].albumPhotos.filter { it.isSelected }
        // The badge shows only when at least one photo is selected and the album id is not 0. For
        // example, 3 selected photos in album id 2 shows "3", while any selection in album id 0
        // hides the badge.
        if (listSelected.count() > 0 && mAlbumList[holder.adapterPosition].id != 0) {
            holder.selectedcount.visibility = View.VISIBLE
            holder.selectedcount.text = listSelected.count().toString()
        } else {
            holder.selectedcount.visibility = View.GONE
        }

        // File.extension keeps its original case, so only a cover ending in lowercase ".mp4" shows
        // the play icon.
        val file = File(mAlbumList[holder.adapterPosition].coverUri)
        if(file.extension == "mp4") {
            holder.btnPlayer.visibility = View.VISIBLE
        } else {
            holder.btnPlayer.visibility = View.GONE
        }

        holder.albumtitle.text = mAlbumList[holder.adapterPosition].name
        // This count is the album's full size, not the number selected.
        holder.photoscount.text = mAlbumList[holder.adapterPosition].albumPhotos.size.toString()
        Glide.with(mCtx)
            .load(mAlbumList[holder.adapterPosition].coverUri)
            .apply(
                RequestOptions().centerCrop()
            )
            .into(holder.albumthumbnail)

        holder.albumFrame.setOnClickListener {
            mGalleryModel.clear()
            val title = mAlbumList[position].name
            mCallBack.onChangeTitleCategory(title)
            // A camera entry always comes first, so the list has one more item than the album has
            // media.
            mGalleryModel.add(GalleryModel(typeSelect = "camera"))
            // The album named "All Photos" takes every gallery item. Any other album takes only
            // items whose albumName exactly matches its name.
            if (title == "All Photos") {
                if (mGalleryData.isNotEmpty()) {
                    for (data in mGalleryData) {
                        mGalleryModel.add(GalleryModel(mediaUri = data.photoUri, typeMedia = data.mediaType, typeSelect = "image_and_video"))
                    }
                }
            } else {
                if (mGalleryData.isNotEmpty()) {
                    for (data in mGalleryData) {
                        if (data.albumName == title)
                            mGalleryModel.add(
                                GalleryModel(
                                    mediaUri = data.photoUri,
                                    typeMedia = data.mediaType,
                                    typeSelect = "image_and_video"
                                )
                            )
                    }
                }

            }

            // Runs after onChangeTitleCategory, so the host receives the title before the list.
            mCallBack.onSelectAlbum(mGalleryModel)
        }
    }


    override fun getItemCount(): Int {
        return mAlbumList.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var albumthumbnail: ImageView = itemView.findViewById(R.id.albumthumbnail)
        var albumtitle: TextView = itemView.findViewById(R.id.albumtitle)
        var photoscount: TextView = itemView.findViewById(R.id.photoscount)
        var selectedcount: TextView = itemView.findViewById(R.id.selectedcount)
        var albumFrame: FrameLayout = itemView.findViewById(R.id.albumFrame)
        var btnPlayer: ImageView = itemView.findViewById(R.id.btn_player_in_album)
    }

    /**
     * Implemented by the screen that hosts the album list, which gets the tapped album's title and
     * then its rebuilt item list.
     */
    interface CallbackClickItem {
        fun onChangeTitleCategory(title: String)
        fun onSelectAlbum(galleryList: ArrayList<GalleryModel>)
    }

}
