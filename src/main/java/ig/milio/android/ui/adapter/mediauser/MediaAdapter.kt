/*
 * Feeds a RecyclerView with rows built from a list of MediaCombiner entries. Each row's
 * typeSpanSize string picks one of four media layouts, a shared no-data/try-again layout or a
 * loading row. The four media holders each show one to three items from the row's mediaList, size
 * their container from the display width and load pictures through loadImage. Tapping a shown slot
 * sends callbackListener a flat media index, which getRealPositionMedia computes from the row's
 * current adapter position and the slot number. The holders are inner classes, so they share the
 * adapter's context, callbackListener and its single displayMetrics object, and every media bind
 * needs the context to be an Activity.
 */
package ig.milio.android.ui.adapter.mediauser

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ig.milio.android.R
import ig.milio.android.data.model.mediaofuser.MediaCombiner
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder
import ig.milio.android.util.view.invisible
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import kotlinx.android.synthetic.main.item_image_spansize_one_one_one.view.*
import kotlinx.android.synthetic.main.item_image_spansize_two_one.view.*
import kotlinx.android.synthetic.main.item_video_spansize_one_one_one.view.*
import kotlinx.android.synthetic.main.item_video_spansize_two_one.view.*

class MediaAdapter(
    private val context: Context,
    private val list: ArrayList<MediaCombiner>,
    private val callbackListener: CallbackListener,
    private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type ids returned by getItemViewType and matched again in onCreateViewHolder; each
    // value must stay distinct so one type string leads to exactly one layout.
    companion object {
        private const val firstImageSpanSize = 0
        private const val normalImageSpanSize = 1
        private const val firstVideoSpanSize = 2
        private const val normalVideoSpanSize = 3
        private const val noData = 4
        private const val loading = 5
        private const val TRY_AGAIN = 6
    }

    // One DisplayMetrics instance reused by all four media holders; each bind overwrites it
    // through getMetrics before reading widthPixels, so no value from an earlier bind is ever
    // read.
    private val displayMetrics = DisplayMetrics()

    override fun getItemViewType(position: Int): Int {
        // Any string not listed here falls through to the loading type, so an unknown or
        // misspelled typeSpanSize shows a loading row instead of failing.
        return when (list[position].typeSpanSize) {
            "SPAN_SIZE_IMAGE_TWO_ONE" -> firstImageSpanSize
            "SPAN_SIZE_IMAGE_ONE_ONE_ONE" -> normalImageSpanSize
            "SPAN_SIZE_VIDEO_TWO_ONE" -> firstVideoSpanSize
            "SPAN_SIZE_VIDEO_ONE_ONE_ONE" -> normalVideoSpanSize
            "TRY_AGAIN" -> TRY_AGAIN
            "NO_DATA" -> noData
            else -> loading
        }
    }

    // TRY_AGAIN and noData share one NoDataViewHolder, which onBindViewHolder later tells apart by
    // passing it the row's typeSpanSize string.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            firstImageSpanSize -> ImageSpanSizeHolder(createViewHolder(R.layout.item_image_spansize_two_one, parent))
            normalImageSpanSize -> ImageNormalHolder(createViewHolder(R.layout.item_image_spansize_one_one_one, parent))
            firstVideoSpanSize -> VideoSpanSizeHolder(createViewHolder(R.layout.item_video_spansize_two_one, parent))
            normalVideoSpanSize -> VideoNormalHolder(createViewHolder(R.layout.item_video_spansize_one_one_one, parent))
            TRY_AGAIN, noData -> NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            else -> LoadingHolder(createViewHolder(R.layout.item_loading, parent))
        }

    // Counts the caller's list directly, so whoever adds or removes entries must also call the
    // matching notify method for the RecyclerView to redraw.
    override fun getItemCount(): Int = list.size

    // Dispatches on the holder's class rather than the view type, and reads the row through
    // holder.adapterPosition instead of the position argument; LoadingHolder needs no data, so its
    // branch does nothing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageSpanSizeHolder          -> holder.bind(list, holder.adapterPosition)
            is ImageNormalHolder            -> holder.bind(list, holder.adapterPosition)
            is VideoSpanSizeHolder          -> holder.bind(list, holder.adapterPosition)
            is VideoNormalHolder            -> holder.bind(list, holder.adapterPosition)
            is NoDataViewHolder             -> holder.onBind(list[holder.adapterPosition].typeSpanSize, tryAgainListener)
            is LoadingHolder                -> {}
        }
    }

    // Binds a tall image row holding one to three images, with a container two thirds of the
    // display width high.
    inner class ImageSpanSizeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(list: ArrayList<MediaCombiner>, position: Int) {

            // Requires the adapter's context to be an Activity; any other Context makes this cast
            // throw ClassCastException on the first bind.
            val defaultDisplay = (context as Activity).windowManager.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)

            // Row heights are derived from the display width, not from its height.
            val screenHeight = displayMetrics.widthPixels

            // Integer arithmetic: a 1080 px wide display gives 1080 - 360 = 720 px, while the
            // width / 3 rows get 360 px, so one tall row is as high as two short rows.
            val itemHeight = screenHeight - (screenHeight / 3)

            // Mutates the inflated layout params in place, so the height is set again on every
            // bind of a recycled holder.
            itemView.containerItemSpanSizeImage.layoutParams.height = itemHeight

            val data = list[position]

            // Resets all three slots to the placeholder colour first, so a recycled holder does
            // not show pictures from the row it held before while Glide loads the new ones.
            itemView.firstImageSpanSize.setImageResource(R.color.placeholder_bg)
            itemView.secondImageSpanSize.setImageResource(R.color.placeholder_bg)
            itemView.thirdImageSpanSize.setImageResource(R.color.placeholder_bg)

            // mediaList and each mediaUrl read below are asserted non-null with !!, so a null list
            // or URL throws NullPointerException while binding.
            val size = data.mediaList!!.size
            // Only sizes 1, 2 and 3 have branches; for an empty list or more than three items no
            // branch runs, so only the placeholder reset above applies and visibility and
            // listeners stay as the previous binding left them.
            when(size) {
                1 -> {
                    itemView.firstImageSpanSize.show()
                    itemView.secondImageSpanSize.invisible()
                    itemView.thirdImageSpanSize.invisible()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.firstImageSpanSize)

                    // The listener reads adapterPosition when tapped rather than the position
                    // passed to bind, so the reported index follows the row's current place in the
                    // list.
                    itemView.firstImageSpanSize.setOnClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    // Clears the listeners of the hidden slots so a recycled holder that earlier
                    // showed more items stops reporting clicks for them.
                    itemView.secondImageSpanSize.setOnClickListener(null)
                    itemView.thirdImageSpanSize.setOnClickListener(null)
                }
                2 -> {
                    itemView.firstImageSpanSize.show()
                    itemView.secondImageSpanSize.show()
                    itemView.thirdImageSpanSize.invisible()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.firstImageSpanSize)
                    loadImage(data.mediaList!![1].mediaUrl!!, itemView.secondImageSpanSize)

                    itemView.firstImageSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.secondImageSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.thirdImageSpanSize.setOnClickListener(null)
                }
                // Three items fill every slot, and slot k reports
                // getRealPositionMedia(adapterPosition, k).
                3 -> {
                    itemView.firstImageSpanSize.show()
                    itemView.secondImageSpanSize.show()
                    itemView.thirdImageSpanSize.show()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.firstImageSpanSize)
                    loadImage(data.mediaList!![1].mediaUrl!!, itemView.secondImageSpanSize)
                    loadImage(data.mediaList!![2].mediaUrl!!, itemView.thirdImageSpanSize)

                    itemView.firstImageSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.secondImageSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.thirdImageSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 2)
                        )
                    }
                }
            }
        }
    }

    // Tall video row with the same height rule as the tall image row, but it loads each item's
    // thumbnailVideo and puts visibility and click handling on the btn views rather than on the
    // images.
    inner class VideoSpanSizeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(list: ArrayList<MediaCombiner>, position: Int) {

            val defaultDisplay = (context as Activity).windowManager.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)

            val screenHeight = displayMetrics.widthPixels

            val itemHeight = screenHeight - (screenHeight / 3)

            itemView.containerItemSpanSizeVideo.layoutParams.height = itemHeight

            val data = list[position]

            // This holder never changes the thumbnail views' visibility; an unused slot only gets
            // the placeholder colour while its button is hidden.
            itemView.firstVideoSpanSize.setImageResource(R.color.placeholder_bg)
            itemView.secondVideoSpanSize.setImageResource(R.color.placeholder_bg)
            itemView.thirdVideoSpanSize.setImageResource(R.color.placeholder_bg)

            // thumbnailVideo is asserted non-null for each item shown, so a video entry without
            // one throws NullPointerException.
            val size = data.mediaList!!.size
            when(size) {
                1 -> {
                    itemView.btnFirstVideoSpanSize.show()
                    itemView.btnSecondVideoSpanSize.invisible()
                    itemView.btnThirdVideoSpanSize.invisible()

                    loadImage(data.mediaList!![0].thumbnailVideo!!, itemView.firstVideoSpanSize)

                    itemView.btnFirstVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    // Hidden buttons lose their listeners so taps cannot reach callbacks left from
                    // an earlier binding of this holder.
                    itemView.btnSecondVideoSpanSize.setOnClickListener(null)
                    itemView.btnThirdVideoSpanSize.setOnClickListener(null)
                }
                2 -> {
                    itemView.btnFirstVideoSpanSize.show()
                    itemView.btnSecondVideoSpanSize.show()
                    itemView.btnThirdVideoSpanSize.invisible()

                    loadImage(data.mediaList!![0].thumbnailVideo!!, itemView.firstVideoSpanSize)
                    loadImage(data.mediaList!![1].thumbnailVideo!!, itemView.secondVideoSpanSize)

                    itemView.btnFirstVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.btnSecondVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.btnThirdVideoSpanSize.setOnClickListener(null)
                }
                3 -> {
                    itemView.btnFirstVideoSpanSize.show()
                    itemView.btnSecondVideoSpanSize.show()
                    itemView.btnThirdVideoSpanSize.show()

                    loadImage(data.mediaList!![0].thumbnailVideo!!, itemView.firstVideoSpanSize)
                    loadImage(data.mediaList!![1].thumbnailVideo!!, itemView.secondVideoSpanSize)
                    loadImage(data.mediaList!![2].thumbnailVideo!!, itemView.thirdVideoSpanSize)

                    itemView.btnFirstVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.btnSecondVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.btnThirdVideoSpanSize.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 2)
                        )
                    }
                }
            }
        }
    }

    // Short image row one third of the display width high, following the same slot, placeholder
    // and click rules as the tall image row.
    inner class ImageNormalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(list: ArrayList<MediaCombiner>, position: Int) {

            val defaultDisplay = (context as Activity).windowManager.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)

            val screenHeight = displayMetrics.widthPixels

            // Integer division drops the remainder: 1080 px gives 360 px, 1000 px gives 333 px.
            val itemHeight = screenHeight / 3

            itemView.containerItemNormalImage.layoutParams.height = itemHeight

            val data = list[position]

            itemView.normalFirstImg.setImageResource(R.color.placeholder_bg)
            itemView.normalSecondImg.setImageResource(R.color.placeholder_bg)
            itemView.normalThirdImg.setImageResource(R.color.placeholder_bg)

            val size = data.mediaList!!.size
            when(size) {
                1 -> {
                    itemView.normalFirstImg.show()
                    itemView.normalSecondImg.invisible()
                    itemView.normalThirdImg.invisible()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.normalFirstImg)

                    itemView.normalFirstImg.setOnClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.normalSecondImg.setOnClickListener(null)
                    itemView.normalThirdImg.setOnClickListener(null)
                }
                2 -> {
                    itemView.normalFirstImg.show()
                    itemView.normalSecondImg.show()
                    itemView.normalThirdImg.invisible()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.normalFirstImg)
                    loadImage(data.mediaList!![1].mediaUrl!!, itemView.normalSecondImg)

                    itemView.normalFirstImg.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.normalSecondImg.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.normalThirdImg.setOnClickListener(null)
                }
                3 -> {
                    itemView.normalFirstImg.show()
                    itemView.normalSecondImg.show()
                    itemView.normalThirdImg.show()

                    loadImage(data.mediaList!![0].mediaUrl!!, itemView.normalFirstImg)
                    loadImage(data.mediaList!![1].mediaUrl!!, itemView.normalSecondImg)
                    loadImage(data.mediaList!![2].mediaUrl!!, itemView.normalThirdImg)

                    itemView.normalFirstImg.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.normalSecondImg.setOnSingleClickListener{
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.normalThirdImg.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 2)
                        )
                    }
                }
            }
        }
    }

    // Short video row one third of the display width high, loading thumbnailVideo and toggling the
    // btn views as in the tall video row.
    inner class VideoNormalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(list: ArrayList<MediaCombiner>, position: Int) {

            val defaultDisplay = (context as Activity).windowManager.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)

            val screenHeight = displayMetrics.widthPixels

            val itemHeight = screenHeight / 3

            itemView.containerItemNormalVideo.layoutParams.height = itemHeight

            val data = list[position]

            itemView.firstVideoNormal.setImageResource(R.color.placeholder_bg)
            itemView.secondVideoNormal.setImageResource(R.color.placeholder_bg)
            itemView.thirdVideoNormal.setImageResource(R.color.placeholder_bg)

            val size = data.mediaList!!.size
            when(size) {
                1 -> {
                    itemView.btnFirstVideoNormal.show()
                    itemView.btnSecondVideoNormal.invisible()
                    itemView.btnThirdVideoNormal.invisible()

                    loadImage(data.mediaList!![0].thumbnailVideo!!, itemView.firstVideoNormal)

                    itemView.btnFirstVideoNormal.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.btnSecondVideoNormal.setOnClickListener(null)
                    itemView.btnThirdVideoNormal.setOnClickListener(null)
                }
                2 -> {
                    itemView.btnFirstVideoNormal.show()
                    itemView.btnSecondVideoNormal.show()
                    itemView.btnThirdVideoNormal.invisible()

                    loadImage(data.mediaList!![0].thumbnailVideo!!, itemView.firstVideoNormal)
                    loadImage(
                        data.mediaList!![1].thumbnailVideo!!,
                        itemView.secondVideoNormal
                    )

                    itemView.btnFirstVideoNormal.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.btnSecondVideoNormal.setOnSingleClickListener{
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.btnThirdVideoNormal.setOnClickListener(null)
                }
                3 -> {
                    itemView.btnFirstVideoNormal.show()
                    itemView.btnSecondVideoNormal.show()
                    itemView.btnThirdVideoNormal.show()

                    loadImage(
                        data.mediaList!![0].thumbnailVideo!!,
                        itemView.firstVideoNormal
                    )
                    loadImage(
                        data.mediaList!![1].thumbnailVideo!!,
                        itemView.secondVideoNormal
                    )
                    loadImage(
                        data.mediaList!![2].thumbnailVideo!!,
                        itemView.thirdVideoNormal
                    )

                    itemView.btnFirstVideoNormal.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 0)
                        )
                    }

                    itemView.btnSecondVideoNormal.setOnSingleClickListener{
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 1)
                        )
                    }

                    itemView.btnThirdVideoNormal.setOnSingleClickListener {
                        callbackListener.onItemClick(
                            getRealPositionMedia(adapterPosition, 2)
                        )
                    }
                }
            }
        }
    }

    // Holder for the loading row; onBindViewHolder binds nothing to it.
    inner class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Inflates with attachToRoot false because RecyclerView attaches item views itself; the parent
    // is still passed so the layout's root layout params are resolved against it.
    private fun createViewHolder(layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    // Glide ties the request to the adapter's context and shows the placeholder colour until a
    // result arrives; thumbnail(0.1f) first shows a copy at a tenth of full size, and AUTOMATIC
    // lets Glide choose what to keep in its disk cache based on the source.
    fun loadImage(photoUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(photoUrl)
            .placeholder(R.color.placeholder_bg)
            .thumbnail(0.1f)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }

    // Implemented by the code that builds the adapter; it receives the flat media index from
    // getRealPositionMedia, not the adapter position of the tapped row.
    interface CallbackListener {
        fun onItemClick(realPositionView: Int)
    }

    // Maps a row position and the slot inside that row (0..2) to the index of the media item.
    fun getRealPositionMedia(adapterPosition: Int, pointerInPosition: Int): Int {
        // Row 0 returns the slot unchanged, which equals 0 * 3 + slot.
        if (adapterPosition == 0)
            return pointerInPosition
        else {
            // For later rows the result is (adapterPosition + 1) * 3 minus an offset, which works
            // out to adapterPosition * 3 + slot; for example row 2, slot 1 gives aa = 3, bb = 9
            // and 9 - 1 - 1 = 7, that is 2 * 3 + 1.
            val aa = adapterPosition + 1

            val bb = aa * 3

            // A slot outside 0..2 returns 0 for any row after the first, while row 0 returns
            // whatever slot value it is given.
            return when(pointerInPosition) {
                0 -> bb - 1 - 2
                1 -> bb - 1 - 1
                2 -> bb - 1
                else -> 0
            }
        }
    }
}
