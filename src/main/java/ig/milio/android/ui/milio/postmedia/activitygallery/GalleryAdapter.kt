/*
 * Drives a grid of gallery cells, showing media thumbnails alongside camera tiles, and keeps the
 * user's picks in selection order. setDataToRvGallery must run first, because it sets the list
 * that every other method reads. Taps on a media cell add it to or remove it from mediaModifier
 * and renumber selectOrder from 1. After each tap, or after a taken picture is added, the full
 * selection goes to GalleryCallBack.onFileMedia. Camera taps go to onTakeCamera.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryModel

class GalleryAdapter(
        private val activity: AppCompatActivity,
        var mGalleryCallBack: GalleryCallBack
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes. getItemViewType returns mediaType only when typeSelect is exactly
     * "image_and_video", so any other item becomes a camera cell.
     */
    private val cameraType = 0
    private val mediaType = 1
    private val displayMetrics = DisplayMetrics()
    /**
     * The wider circle is used once the order number passes 99, to fit three digits. At density
     * 2.0, 30dp gives 30 * 2.0 + 0.5 = 60.5, which truncates to 60 px.
     */
    private val largeSizeCircleSelector = dip2px(activity, 30f)
    private val normalSizeCircleSelector = dip2px(activity, 20f)
    /**
     * Reading this before setDataToRvGallery throws UninitializedPropertyAccessException, and
     * getItemCount does read it.
     */
    private lateinit var galleryImg: ArrayList<GalleryModel>
    /**
     * Selected items in tap order. The entry at index i has selectOrder i + 1, and this same list
     * instance is handed to onFileMedia.
     */
    private var mediaModifier = ArrayList<GalleryModel>()

    /**
     * A null dataForVerifySelected keeps the current selection as it is, and the new list is still
     * matched against it below.
     */
    fun setDataToRvGallery(data: ArrayList<GalleryModel>, dataForVerifySelected: ArrayList<GalleryModel>?) {
        galleryImg = data

        dataForVerifySelected?.let { data ->
            mediaModifier.run {
                clear()
                addAll(data)
                // Renumbers the incoming selection 1..size. For an empty list the range 1..0 is
                // empty, so nothing runs.
                for (e in 1..size) {
                    this[e - 1].selectOrder = e
                }
            }
        }

        // Swap in the selected copies so gallery items carry their current select order
        for (i in 0 until galleryImg.size) {
            // Matches items by mediaUri. After a swap, the gallery item and the selection entry
            // are one object, so later selectOrder changes show in both lists.
            for (j in 0 until mediaModifier.size) {
                if (galleryImg[i].mediaUri == mediaModifier[j].mediaUri) {
                    if (galleryImg[i].selectOrder != mediaModifier[j].selectOrder) {
                        galleryImg[i] = mediaModifier[j]
                    }
                }

            }
        }
        notifyDataSetChanged()
    }

    fun addDataFromTakePicture(data: GalleryModel) {
        // Inserts at index 1, so the list must already hold at least one item. The new item is
        // also appended to the selection, and the whole selection is reported.
        galleryImg.add(1, data)
        mediaModifier.add(data)
        mGalleryCallBack.onFileMedia(mediaModifier)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (galleryImg[position].typeSelect == "image_and_video") mediaType else cameraType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == cameraType) {
            val view: View = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_camera_gallery, parent, false)
            HolderCamera(view)
        } else {
            val view: View = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_image_gallery, parent, false)
            HolderImage(view)
        }
    }

    override fun getItemCount(): Int {
        return galleryImg.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HolderImage) {
            holder.onBind(galleryImg, position)
        } else if (holder is HolderCamera) {
            holder.onBindCam()
        }
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before toInt rounds to the nearest pixel instead of always rounding down.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Binds one media cell. It sizes the cell, sets the tap handler that edits the shared
     * selection, and draws the selected or unselected state from selectOrder.
     */
    inner class HolderImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(imageArray: ArrayList<GalleryModel>, position: Int) {
            val model = imageArray[position]
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Three cells per row, each with 5 px taken off. A 1080 px wide screen gives 360, so
            // cells are 355 px.
            val screenWidth = displayMetrics.widthPixels / 3
            itemView.findViewById<ImageView>(R.id.item_image_in_gallery).layoutParams.height = screenWidth - 5
            itemView.findViewById<ImageView>(R.id.item_image_in_gallery).layoutParams.width = screenWidth - 5
            itemView.findViewById<RelativeLayout>(R.id.border_selected).layoutParams.width = screenWidth - 5
            itemView.findViewById<RelativeLayout>(R.id.border_selected).layoutParams.height = screenWidth - 5
            // Deselecting removes the model, resets it to 0 and renumbers the rest. For example,
            // with A=1, B=2, C=3, tapping B leaves A=1, C=2, and each remaining cell is refreshed.
            // Selecting appends the model and gives it the new list size as its order.
            itemView.setOnClickListener {
                if (model.selectOrder!! > 0) {
                    itemView.findViewById<ImageView>(R.id.item_image_in_gallery).setBackgroundResource(0)
                    notifyItemChanged(imageArray.indexOf(model))
                    mediaModifier.remove(model)
                    model.selectOrder = 0
                    val size = mediaModifier.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            mediaModifier[i].selectOrder = i + 1
                            notifyItemChanged(galleryImg.indexOf(mediaModifier[i]))
                        }
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.item_image_in_gallery).setBackgroundResource(R.drawable.border_image_gallery)
                    mediaModifier.add(model)
                    model.selectOrder = mediaModifier.size
                    notifyItemChanged(position)
                }
                // Runs after both branches, so the callback sees every change.
                mGalleryCallBack.onFileMedia(mediaModifier)
            }

            Glide.with(activity.applicationContext).load(model.mediaUri).centerInside().placeholder(R.color.placeholder_bg).into(itemView.findViewById<ImageView>(R.id.item_image_in_gallery))

            // selectOrder must be non-null here, otherwise the !! throws. A value of 0 or less
            // draws the unselected look.
            if (model.selectOrder!! > 0) {
                itemView.findViewById<TextView>(R.id.count_number).text = model.selectOrder.toString()
                itemView.findViewById<RelativeLayout>(R.id.border_selected).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.border_selected).setBackgroundResource(R.drawable.border_image_gallery)
                itemView.findViewById<RelativeLayout>(R.id.circle_selector).setBackgroundResource(R.drawable.bold_red_image_gallery)
            } else {
                itemView.findViewById<TextView>(R.id.count_number).text = ""
                itemView.findViewById<RelativeLayout>(R.id.border_selected).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.border_selected).setBackgroundResource(0)
                itemView.findViewById<RelativeLayout>(R.id.circle_selector).setBackgroundResource(R.drawable.bold_unselect_image_gallery)
            }

            val layoutParams = itemView.findViewById<RelativeLayout>(R.id.circle_selector).layoutParams
            if (model.selectOrder!! > 99)
                layoutParams.width = largeSizeCircleSelector
            else
                layoutParams.width = normalSizeCircleSelector

            // Only JPEG and PNG hide the play icon. Every other type, including an unknown one,
            // shows it.
            if (model.typeMedia == "image/jpeg" || model.typeMedia == "image/png") {
                itemView.findViewById<ImageView>(R.id.icon_player).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.icon_player).visibility = View.VISIBLE
            }

        }
    }

    inner class HolderCamera(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives the camera tile the same one-third-width size as a media cell, and forwards taps
         * to onTakeCamera.
         */
        fun onBindCam() {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels / 3
            itemView.findViewById<LinearLayout>(R.id.layout_camera).layoutParams.height = screenWidth - 5
            itemView.findViewById<LinearLayout>(R.id.layout_camera).layoutParams.width = screenWidth - 5

            itemView.findViewById<LinearLayout>(R.id.layout_camera).setOnClickListener {
                mGalleryCallBack.onTakeCamera()
            }
        }
    }

    interface GalleryCallBack {
        fun onFileMedia(latest: ArrayList<GalleryModel>)
        fun onTakeCamera()
    }
}
