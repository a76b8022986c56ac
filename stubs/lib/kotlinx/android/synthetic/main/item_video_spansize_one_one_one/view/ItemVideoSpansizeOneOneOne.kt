/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout item_video_spansize_one_one_one.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_video_spansize_one_one_one.view

import android.view.View
import android.widget.ImageView
import ig.milio.android.R

val View.containerItemNormalVideo: View get() = findViewById(R.id.containerItemNormalVideo)
val View.firstVideoNormal: ImageView get() = findViewById(R.id.firstVideoNormal)
val View.secondVideoNormal: ImageView get() = findViewById(R.id.secondVideoNormal)
val View.thirdVideoNormal: ImageView get() = findViewById(R.id.thirdVideoNormal)
val View.btnFirstVideoNormal: View get() = findViewById(R.id.btnFirstVideoNormal)
val View.btnSecondVideoNormal: View get() = findViewById(R.id.btnSecondVideoNormal)
val View.btnThirdVideoNormal: View get() = findViewById(R.id.btnThirdVideoNormal)
