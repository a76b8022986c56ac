/*
 * Shows one blocked user in a RecyclerView row. View references are looked up once per holder, and
 * onBind fills the photo and full name from the list entry at the holder's adapter position and
 * sends unblock taps to the adapter's listener.
 */
package ig.milio.android.ui.viewholder.block

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.block.BlockListRecord
import ig.milio.android.ui.adapter.block.BlockAdapter

import java.util.ArrayList

class BlockListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mIvBlockProfileImage = itemView.findViewById<ImageView>(R.id.ivBlockProfileImage)
    private val mTvBlockProfileName = itemView.findViewById<TextView>(R.id.tvBlockProfileName)
    private val mBtnUnblock = itemView.findViewById<Button>(R.id.btnUnblock)
    private val mBlockItemDivider = itemView.findViewById<View>(R.id.blockItemDivider)

    /**
     * Indexes the list by adapterPosition, so it must be the adapter's current backing list.
     */
    fun onBind(context:Context, items:ArrayList<BlockListRecord>, listener: BlockAdapter.BlockAdapterListener) {
        items[adapterPosition].let { record ->
            Glide.with(context)
                .load(record.profilePic)
                .into(mIvBlockProfileImage)
            mTvBlockProfileName.text = record.firstname+" "+record.lastname
            // The record is captured at bind time, but adapterPosition is read when the tap
            // happens, so the listener gets the row's position at that moment.
            mBtnUnblock.setOnClickListener { listener.onItemClicked(record,adapterPosition) }
        }
    }
}
