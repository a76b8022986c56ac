/*
 * Binds one alert row in a RecyclerView: it reads the AlertData at the holder's adapter position
 * and forwards clicks to the adapter listener. It loads the first user's picture with Glide and
 * builds a sentence as HTML with the user names in bold, then sets the time text and a background
 * that depends on the read state. onBind stores the verb phrase from returnType in mAlertType
 * before showTextUsers runs, because the sentence builders sizeOne, sizeTwo and displayText read
 * that field. The sentence form depends on totalUsers (one user, two users, or two names plus a
 * count) and on type or contentType.
 */
package ig.milio.android.ui.viewholder.alert

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.alert.AlertData
import ig.milio.android.ui.adapter.alert.AlertAdapter
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class AlertDataViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Verb phrase for the item being bound. It is overwritten on every onBind, so it always
     * matches the current row while setHtml runs.
     */
    private var mAlertType: String = ""

    internal fun onBind(
        context: Context,
        items: ArrayList<AlertData>,
        listener: AlertAdapter.AlertAdapterListener
    ) {
        // items is indexed by the holder's current adapter position, so the list must still hold
        // that index when binding.
        val data = items[adapterPosition]

        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // listener gets the row's position at click time.
            listener.onAlertItemClicked(data, adapterPosition)
        }

        // For example, type "comment" gives "commented", and an unknown type such as "mention" is
        // passed through as "mention".
        mAlertType = returnType(data.type)


        // Picture and name text come from users and are cleared when it is null. Entry 0 is
        // read, so a non-null users must not be empty.
        if (data.users != null) {
            showImage(
                itemView.findViewById(R.id.ivAlertUserProfilePic),
                data.users?.get(0)?.profilePic.toString(),
                itemView.findViewById(R.id.ivAlertUserOfficial),
                data.users?.get(0)?.officialAccount
            )
            // Only the nine types matched in showTextUsers set the name text. Other types leave
            // the text view as it was.
            showTextUsers(data)

        } else {
            val pic = itemView.findViewById<CircleImageView>(R.id.ivAlertUserProfilePic)
            // Clearing the Glide request on this view cancels any load still pending for an
            // earlier item, so that load cannot replace the blank colour set next.
            Glide.with(pic).clear(pic)
            pic.setImageResource(R.color.colorWhite50)
            itemView.findViewById<ImageView>(R.id.ivAlertUserOfficial).hide()
            itemView.findViewById<TextView>(R.id.tvAlertUserFullName).text = ""
        }

        itemView.findViewById<TextView>(R.id.tvAlertTime).text =
            DateTimeConvertUtil.getCreatedTime(data.createdAt).toString()

        // Read alerts get a plain white background and unread ones the tinted colour.
        if (data.read) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite50))
        }
    }

    private fun showTextUsers(item: AlertData) {
        // Every matched type goes to the same setHtml. The match only filters out types that are
        // not listed.
        when (item.type) {
            "follow" -> {
                setHtml(item)
            }
            "reaction" -> {
                setHtml(item)
            }
            "addNewPost" -> {
                setHtml(item)
            }
            "addFriend" -> {
                setHtml(item)
            }
            "replycomment" -> {
                setHtml(item)
            }
            "confirmFriend" -> {
                setHtml(item)
            }
            "share" -> {
                setHtml(item)
            }
            "comment" -> {
                setHtml(item)
            }
            "tagFriend" -> {
                setHtml(item)
            }
        }

    }

    /**
     * The placeholder and the error image are the same colour, so a slow load and a failed load
     * look alike. The tick is changed only when officialAccount is non-null; null leaves it
     * showing or hidden as before.
     */
    private fun showImage(
        imageView: CircleImageView,
        url: String,
        tickView: ImageView,
        officialAccount: Boolean?
    ) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.color.colorWhite50)
            .error(R.color.colorWhite50)
            .into(itemView.findViewById<CircleImageView>(R.id.ivAlertUserProfilePic))
        officialAccount?.let {
            if (it) tickView.show() else tickView.hide()
        }
    }

    private fun setHtml(item: AlertData) {
        // For example, totalUsers 1 goes to sizeOne, 2 goes to sizeTwo, and 5 goes to sizeThenTwo
        // with 3, giving "and 3 others". Any other value, including 0, also takes the else branch
        // and reads users[0] and users[1].
        when (item.totalUsers) {
            1 ->
                itemView.findViewById<TextView>(R.id.tvAlertUserFullName).text = sizeOne(item)
            2 ->
                itemView.findViewById<TextView>(R.id.tvAlertUserFullName).text = sizeTwo(item)
            else ->
                itemView.findViewById<TextView>(R.id.tvAlertUserFullName).text =
                    sizeThenTwo(item, item.totalUsers - 2)
        }

    }

    private fun sizeOne(item: AlertData): Spanned {

        return when {

            // Single-user sentences are chosen by type. Each one reads only users[0].
            item.type == "follow" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> has followed you"
            )

            item.type == "addNewPost" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> added new post"
            )


            item.type == "addFriend" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> sent you a friend request"
            )


            item.type == "replycomment" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> replied to your comment"
            )


            item.type == "confirmFriend" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> confirmed your friend request"
            )


            item.type == "share" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> shared your post"
            )


            item.type == "tagFriend" -> Html.fromHtml(
                "<b>" + item.users?.get(
                    0
                )?.fullName + "</b> tagged you in a post"
            )


            // Remaining types (e.g. reactions, comments) use the verb from returnType
            else -> {
                // For example, type "reaction" with contentType "share" gives "<b>Name</b> reacted
                // on post you shared".
                return if (item.contentType == "share") {
                    Html.fromHtml(
                        "<b>" + item.users?.get(
                            0
                        )?.fullName + "</b> $mAlertType on post you shared"
                    )
                } else {
                    Html.fromHtml(
                        "<b>" + item.users?.get(
                            0
                        )?.fullName + "</b> $mAlertType on your post"
                    )
                }


            }


        }

    }

    private fun sizeTwo(item: AlertData): Spanned {
        // With two users the branch is chosen by contentType rather than type, and users must hold
        // at least two entries because users[1] is read.
        return when {
            item.contentType == "replycomment" -> Html.fromHtml(
                "<b>" + item.users?.get(0)?.fullName + "</b> and <b>" + item.users?.get(
                    1
                )?.fullName + "</b> " + "replied to your comment"
            )

            item.contentType == "share" -> Html.fromHtml(
                "<b>" + item.users?.get(0)?.fullName + "</b> and <b>" + item.users?.get(
                    1
                )?.fullName + "</b> $mAlertType on a post you shared"
            )

            else ->
                Html.fromHtml(
                    "<b>" + item.users?.get(0)?.fullName + "</b> and <b>" + item.users?.get(
                        1
                    )?.fullName + "</b> $mAlertType on your post"
                )
        }

    }

    private fun sizeThenTwo(item: AlertData, other: Int): Spanned {
        // For example, totalUsers 3 gives other 1, so "other" is used, and totalUsers 4 gives
        // other 2, so "others" is used.
        return if (other > 1) {

            displayText(item, other, "others")
        } else {
            displayText(item, other, "other")
        }
    }

    /**
     * For example, two names, other 3, note "others" and mAlertType "commented" give "<b>A</b>,
     * <b>B</b> and 3 others commented on your post".
     */
    private fun displayText(item: AlertData, other: Int, note: String): Spanned {
        return when {
            item.contentType == "replycomment" -> Html.fromHtml(
                "<b>" + item.users?.get(0)?.fullName + "</b>, <b>" + item.users?.get(
                    1
                )?.fullName + "</b> and $other $note " + "replied to your comment"
            )

            item.contentType == "share" -> Html.fromHtml(
                "<b>" + item.users?.get(0)?.fullName + "</b>, <b>" + item.users?.get(
                    1
                )?.fullName + "</b> and $other $note $mAlertType on a post you shared"
            )

            else ->
                Html.fromHtml(
                    "<b>" + item.users?.get(0)?.fullName + "</b>, <b>" + item.users?.get(
                        1
                    )?.fullName + "</b> and $other $note $mAlertType on your post"
                )
        }

    }

    /**
     * Maps a type to the verb phrase placed after the names. Any type not listed is returned
     * unchanged.
     */
    private fun returnType(type: String): String {
        return when (type) {
            "follow" -> "followed"
            "reaction" -> "reacted"
            "addNewPost" -> "added new post"
            "addFriend" -> "add friend request"
            "replycomment" -> "replied to your comment"
            "confirmFriend" -> "confirmed your friend request"
            "share" -> "shared"
            "comment" -> "commented"
            "tagFriend" -> "tagged you in a post"
            else -> type
        }

    }

}
