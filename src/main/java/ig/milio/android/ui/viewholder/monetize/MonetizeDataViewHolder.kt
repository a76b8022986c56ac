/*
 * Binds one monetize activity row. It shows a label from checkMonetizeType, a formatted creation
 * date, and a signed point amount whose sign and color depend on the activity type. A tap on the
 * whole row hands the record to the adapter's listener.
 */
package ig.milio.android.ui.viewholder.monetize

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.monetize.MonetizeActivityRecord
import ig.milio.android.ui.adapter.monetize.MonetizeAdapter
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.monetize.checkMonetizeType

class MonetizeDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var mAction =itemView.findViewById<TextView>(R.id.tvAction)
    private var mActionWhen =itemView.findViewById<TextView>(R.id.tvActionWhen)
    private var mActionPoint =itemView.findViewById<TextView>(R.id.tvActionPoint)

    fun onBind(items: ArrayList<MonetizeActivityRecord>, listener: MonetizeAdapter.MonetizeAdapterListener) {
        val mDataSource = items[adapterPosition]

        mAction.text = checkMonetizeType(mDataSource.type)
        mActionWhen.text = DateTimeConvertUtil.monetizeDateTimeConverter(mDataSource.createdAt.toString())
        // Only SEND_POINT_TO_WALLET counts as outgoing and shows as, for example, "- 50 Points" in
        // red. Every other type, including unrecognised ones, shows as "+ 50 Points" in orange.
        if(mDataSource.type == "SEND_POINT_TO_WALLET"){
            mActionPoint.text = "- ${mDataSource.point} Points"
            mActionPoint.setTextColor(Color.parseColor("#FF0000"))
        } else {
            mActionPoint.text = "+ ${mDataSource.point} Points"
            mActionPoint.setTextColor(Color.parseColor("#FC8429"))
        }

        itemView.setOnClickListener {
            listener.onItemClicked(mDataSource)
        }
    }
}
