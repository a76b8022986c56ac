/*
 * Feeds a RecyclerView with ContentMedia items and shows each one as either a preview item or a
 * player item, chosen by the item's string viewType. Callers load data with setDataToPreviewMedia,
 * set the listener with addListener and, before any player item binds, pass the activity. Both of
 * those fields are lateinit, so binding without them throws. setMarginBottomToTimeBar and
 * setCurrentRotate return the adapter so they can be chained, and each one changes every stored
 * item in place. build then notifies each position so the holders rebind with the new values.
 */
package ig.milio.android.ui.milio.mediapreview.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.ui.milio.mediapreview.adapter.interface_.CallBackMPAdapter
import ig.milio.android.ui.milio.mediapreview.holderview.MediaPlayerHolder
import ig.milio.android.ui.milio.mediapreview.holderview.MediaPreviewHolder
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.util.view.createLayoutViewHolder
import java.util.Locale

class MPAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var callBackMPAdapter: CallBackMPAdapter
    private var dataMedia = arrayListOf<ContentMedia>()
    private lateinit var activity: AppCompatActivity

    /**
     * A non-null onlyPosition appends just that one entry; for example, a five-item list with
     * onlyPosition 2 adds only the third item. A null onlyPosition appends the whole list. Entries
     * are appended to what is already held, and no change is notified here.
     */
    fun setDataToPreviewMedia(dataMedia: ArrayList<ContentMedia>, onlyPosition: Int?) {
        onlyPosition?.let {
            this.dataMedia.add(dataMedia[it])
        } ?: kotlin.run {
            this.dataMedia.addAll(dataMedia)
        }
    }

    fun passActivityForSample(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun addListener(callBackMPAdapter: CallBackMPAdapter) {
        this.callBackMPAdapter = callBackMPAdapter
    }

    fun setMarginBottomToTimeBar(value: Int): MPAdapter {
        return this.apply {
            dataMedia.forEach {
                it.marginBottomTimeBar = value
            }
        }
    }

    fun setCurrentRotate(screenRotate: Int): MPAdapter {
        return this.apply {
            dataMedia.forEach {
                it.screenRotation = screenRotate
            }
        }
    }

    /**
     * Sends one notifyItemChanged per stored index, so three items give three rebinds.
     */
    fun build() {
        dataMedia.forEachIndexed { index, _ ->
            notifyItemChanged(index)
        }
    }

    /**
     * getItemViewType compares each item's viewType string with these constants' name values, not
     * with toString, and the comparison is exact.
     */
    enum class MediaType {
        TYPE_MEDIA_PREVIEW,
        TYPE_MEDIA_PLAYER;

        override fun toString(): String {
            return super.toString().uppercase(Locale.ROOT)
        }
    }

    companion object {
        /**
         * These integer view types are what RecyclerView passes back to onCreateViewHolder to pick
         * the layout.
         */
        const val TYPE_MEDIA_PREVIEW = 0
        const val TYPE_MEDIA_PLAYER = 1
    }

    /**
     * Any viewType other than the two exact enum names throws IllegalArgumentException, including
     * a lowercase "type_media_player".
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = dataMedia[position].viewType
        return when (viewType) {
            MediaType.TYPE_MEDIA_PREVIEW.name -> TYPE_MEDIA_PREVIEW
            MediaType.TYPE_MEDIA_PLAYER.name -> TYPE_MEDIA_PLAYER
            else -> {
                throw IllegalArgumentException("Invalid type of data $position")
            }
        }
    }

    /**
     * Preview items inflate item_media_preview and player items inflate item_media_player. The
     * else branch throws for any other number.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MEDIA_PREVIEW -> MediaPreviewHolder(
                createLayoutViewHolder(
                    R.layout.item_media_preview, parent
                )
            )
            TYPE_MEDIA_PLAYER -> MediaPlayerHolder(
                createLayoutViewHolder(
                    R.layout.item_media_player, parent
                )
            )
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return dataMedia.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's current adapter position.
        val dataContentMedia = dataMedia[holder.adapterPosition]

        when (holder) {
            is MediaPreviewHolder -> {
                holder.onBind(context, dataContentMedia, callBackMPAdapter)
            }
            is MediaPlayerHolder -> {
                // Only player holders receive the activity, which is why passActivityForSample
                // must be called first.
                holder.onBind(context, activity, dataContentMedia, callBackMPAdapter)
            }
        }
    }
}
