/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout item_image_spansize_two_one.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_image_spansize_two_one.view

import android.view.View
import android.widget.ImageView
import ig.milio.android.R

val View.containerItemSpanSizeImage: View get() = findViewById(R.id.containerItemSpanSizeImage)
val View.firstImageSpanSize: ImageView get() = findViewById(R.id.firstImageSpanSize)
val View.secondImageSpanSize: ImageView get() = findViewById(R.id.secondImageSpanSize)
val View.thirdImageSpanSize: ImageView get() = findViewById(R.id.thirdImageSpanSize)
