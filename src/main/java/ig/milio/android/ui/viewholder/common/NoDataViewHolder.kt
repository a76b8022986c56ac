/*
 * Fills a shared empty-or-error row. onBind maps a status string to a fixed headline and
 * description and decides whether a retry button shows. Retry taps call back through the optional
 * NoDataViewHolderListener.
 */
package ig.milio.android.ui.viewholder.common

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvHeadline = itemView.findViewById<TextView>(R.id.tvHeadline)
    private val tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
    private val btnRetry = itemView.findViewById<Button>(R.id.btnRetry)

    fun onBind(type: String, listener: NoDataViewHolderListener? = null) {
        // Only these four strings are handled. Any other value keeps the texts and button
        // visibility from the previous bind, or the layout defaults on a fresh view.
        when(type){
            "NO_DATA" -> {
                btnRetry.hide()
                setText("No Data Available","There is no data available to show you right now")
            }
            "TRY_AGAIN" -> {
                btnRetry.show()
                setText("Something went wrong","We cannot process your request at the moment. Please try again.")
            }
            "CONNECT_TIME_OUT" -> {
                btnRetry.hide()
                setText("Connection Timed Out","The server took too long to respond. Please try again later.")
            }
            "NO_INTERNET_CONNECTION" -> {
                btnRetry.show()
                setText("No Internet Connection","You are not connected to the internet.\nMake sure Wi-Fi is on. The airplane mode is off and tries again.")
            }
        }
        // The tap handler is set for every type, but the button is visible only for TRY_AGAIN and
        // NO_INTERNET_CONNECTION. With no listener a tap does nothing.
        btnRetry.setOnSingleClickListener {
            listener?.onTryAgain()
        }
    }

    private fun setText(headLine:String,description:String){
        tvHeadline.text = headLine
        tvDescription.text = description
    }

    interface NoDataViewHolderListener{
        fun onTryAgain()
    }
}
