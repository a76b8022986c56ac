/*
 * Binds each profile option row from the shared list. It sets the icon and title. For rows flagged
 * as push notification, it disables the row and shows a switch whose state comes from the item's
 * status string. Row clicks and switch toggles go to the ProfileOptionAdapterListener supplied by
 * the owner.
 */
package ig.milio.android.ui.adapter.profileoption

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.more.ProfileOptionModel
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

class ProfileOptionAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val items: ArrayList<ProfileOptionModel>,
    private val listener: ProfileOptionAdapterListener
) :
    BaseSingleRecyclerViewAdapter<ProfileOptionModel>(context, layoutId, items) {
    override fun onBind(item: ArrayList<ProfileOptionModel>, position: Int, holder: ViewHolder) {
        val itemView = holder.itemView
        val ivProfileOptionIcon = itemView.findViewById<ImageView>(R.id.ivProfileOptionIcon)
        val tvProfileOptionTitle = itemView.findViewById<TextView>(R.id.tvProfileOptionTitle)
        val swPushNotification = itemView.findViewById<SwitchCompat>(R.id.swPushNotification)

        val profileOptionModel = item[position]
        // Both branches set the enabled state and the switch visibility, so a recycled row never
        // keeps the previous row's setting.
        if (profileOptionModel.isPushNotification) {
            holder.itemView.isEnabled = false

            swPushNotification.show()
        } else {
            holder.itemView.isEnabled = true
            swPushNotification.hide()
        }

        ivProfileOptionIcon.setImageResource(profileOptionModel.icon)
        tvProfileOptionTitle.text = profileOptionModel.title
        // The old listener is cleared first, so setting isChecked below does not report a bind to
        // the listener as if it were a user toggle.
        swPushNotification.setOnCheckedChangeListener(null)
        // Only the exact string "on" checks the switch; "off", any other value or null leaves it
        // unchecked.
        swPushNotification.isChecked =
            profileOptionModel.pushNotificationStatus == "on"
        swPushNotification.setOnCheckedChangeListener { _, isChecked ->
            listener.onSwitchCompactClicked(isChecked)
        }

        itemView.setOnSingleClickListener {
            listener.onItemClicked(profileOptionModel, position)
        }
    }

    interface ProfileOptionAdapterListener {
        fun onItemClicked(item: ProfileOptionModel, position: Int)

        fun onSwitchCompactClicked(isChecked: Boolean)
    }
}
