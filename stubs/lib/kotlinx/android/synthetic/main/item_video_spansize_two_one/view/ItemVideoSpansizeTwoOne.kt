/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout item_video_spansize_two_one.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_video_spansize_two_one.view

import android.view.View
import android.widget.ImageView
import ig.milio.android.R

val View.containerItemSpanSizeVideo: View get() = findViewById(R.id.containerItemSpanSizeVideo)
val View.firstVideoSpanSize: ImageView get() = findViewById(R.id.firstVideoSpanSize)
val View.secondVideoSpanSize: ImageView get() = findViewById(R.id.secondVideoSpanSize)
val View.thirdVideoSpanSize: ImageView get() = findViewById(R.id.thirdVideoSpanSize)
val View.btnFirstVideoSpanSize: View get() = findViewById(R.id.btnFirstVideoSpanSize)
val View.btnSecondVideoSpanSize: View get() = findViewById(R.id.btnSecondVideoSpanSize)
val View.btnThirdVideoSpanSize: View get() = findViewById(R.id.btnThirdVideoSpanSize)
