/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout activity_profile_changing.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_profile_changing

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import de.hdodenhof.circleimageview.CircleImageView
import ig.milio.android.R

val Activity.ivPreviewCoverImage: ImageView get() = findViewById(R.id.ivPreviewCoverImage)
val Activity.ivPreviewImage: CircleImageView get() = findViewById(R.id.ivPreviewImage)
val Activity.btnUploadConfirm: Button get() = findViewById(R.id.btnUploadConfirm)
val Activity.btnUploadCancel: Button get() = findViewById(R.id.btnUploadCancel)
