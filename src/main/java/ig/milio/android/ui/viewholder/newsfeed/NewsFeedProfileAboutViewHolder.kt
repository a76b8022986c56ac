/*
 * Binds one news-feed row that summarizes a profile's "about" section and links out to the fuller
 * profile screens. onBind takes the record at the holder's adapter position. It filters that
 * record's about entries into a reused list, which a nested vertical list displays. It then
 * attaches click handlers to four buttons. Each handler captures that bound record and starts an
 * activity, passing the profile id and profile data as intent extras. The photo and video buttons
 * go through gotoPhotoUser and gotoVideoUser. These two differ only in the MEDIA_TYPE extra and
 * pick OWNER or OTHER_USER from isOwnProfile.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.ui.adapter.newsfeed.ProfileAboutAdapter
import ig.milio.android.ui.milio.about.AboutActivity
import ig.milio.android.ui.milio.friendlist.FriendListActivity
import ig.milio.android.ui.milio.mediauser.MediaUserActivity
import ig.milio.android.util.view.setOnSingleClickListener
import java.util.ArrayList

class NewsFeedProfileAboutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Backing list handed to ProfileAboutAdapter; the holder keeps the same instance across every
   * bind.
   */
  private val newAboutItems: ArrayList<ProfileAbout> = ArrayList()
  private val mRvProfileAbout: RecyclerView = itemView.findViewById(R.id.rvProfileAbout)
  private val mBtnSeeMoreInfo: Button = itemView.findViewById(R.id.btnSeeMoreInfo)
  private val mBtnViewFriend: TextView = itemView.findViewById(R.id.btnViewFriend)
  private val mBtnViewPhoto: TextView = itemView.findViewById(R.id.btnViewPhoto)
  private val mBtnViewVideo: TextView = itemView.findViewById(R.id.btnViewVideo)

  internal fun onBind(context: Context, items: java.util.ArrayList<NewsFeedRecordsObject>) {
    // Emptying first matters because the list outlives each bind; without it, entries from a
    // previously bound record would pile up when the holder is recycled.
    newAboutItems.clear()
    // The index comes from the holder's current adapter position, so items must be the same list
    // the outer adapter binds from.
    val data = items[adapterPosition]
    // Gender and Bio are not listed in the about section
    data.profileData?.profileAbout?.forEach { profile ->
      val title = profile.title
      if (title != "Gender" && title != "Bio") {
        newAboutItems.add(profile)
      }
    }
    // A fresh layout manager and adapter are built on each bind; they wrap the filtered entries
    // only.
    mRvProfileAbout.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    mRvProfileAbout.adapter = ProfileAboutAdapter(
      context,
      R.layout.item_profile_about_item_layout,
      newAboutItems
    )
    mRvProfileAbout.isFocusable = false
    // Listeners are replaced on every bind, so a click always acts on the record captured by the
    // latest onBind.
    mBtnSeeMoreInfo.setOnSingleClickListener {
      // The about screen receives the full unfiltered profileAbout list, Gender and Bio included,
      // not newAboutItems.
      context.startActivity(
        Intent(context, AboutActivity::class.java).putExtra("profileId", data.profileData?.profileInfo?._id)
          .putExtra("profileAbout", data.profileData?.profileAbout)
      )
    }
    mBtnViewFriend.setOnSingleClickListener {
      context.startActivity(
        Intent(context, FriendListActivity::class.java).putExtra("profileId", data.profileData?.profileInfo?._id)
      )
    }
    mBtnViewPhoto.setOnSingleClickListener {
      gotoPhotoUser(context, data)
    }
    mBtnViewVideo.setOnSingleClickListener {
      gotoVideoUser(context, data)
    }
  }

  private fun gotoPhotoUser(context: Context, data: NewsFeedRecordsObject) {
    // Unlike onBind's safe calls, this path needs profileData and profileInfo to be non-null; a
    // null throws NullPointerException on click.
    if (data.profileData!!.isOwnProfile) {
      context.startActivity(Intent(context, MediaUserActivity::class.java)
        .putExtra("USER_TYPE", "OWNER")
        .putExtra("MEDIA_TYPE", "IMAGE_TYPE")
        .putExtra("USER_ID", data.profileData!!.profileInfo!!._id)
        .putExtra("INFO_USER", data.profileData!!))
    } else {
      context.startActivity(Intent(context, MediaUserActivity::class.java)
        .putExtra("USER_TYPE", "OTHER_USER")
        .putExtra("MEDIA_TYPE", "IMAGE_TYPE")
        .putExtra("USER_ID",data.profileData!!.profileInfo!!._id)
        .putExtra("INFO_USER", data.profileData)
      )
    }
  }

  /**
   * Same extras and owner check as gotoPhotoUser; only MEDIA_TYPE is VIDEO_TYPE here.
   */
  private fun gotoVideoUser(context: Context, data: NewsFeedRecordsObject) {
    if (data.profileData!!.isOwnProfile) {
      context.startActivity(Intent(context, MediaUserActivity::class.java)
        .putExtra("USER_TYPE", "OWNER")
        .putExtra("MEDIA_TYPE", "VIDEO_TYPE")
        .putExtra("USER_ID", data.profileData!!.profileInfo!!._id)
        .putExtra("INFO_USER",data.profileData!!)
      )
    } else {
      context.startActivity(Intent(context, MediaUserActivity::class.java)
        .putExtra("USER_TYPE", "OTHER_USER")
        .putExtra("MEDIA_TYPE", "VIDEO_TYPE")
        .putExtra("USER_ID", data.profileData!!.profileInfo!!._id)
        .putExtra("INFO_USER", data.profileData)
      )
    }
  }
}
