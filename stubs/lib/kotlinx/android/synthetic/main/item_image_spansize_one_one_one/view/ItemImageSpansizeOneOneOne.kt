/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout item_image_spansize_one_one_one.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_image_spansize_one_one_one.view

import android.view.View
import android.widget.ImageView
import ig.milio.android.R

val View.containerItemNormalImage: View get() = findViewById(R.id.containerItemNormalImage)
val View.normalFirstImg: ImageView get() = findViewById(R.id.normalFirstImg)
val View.normalSecondImg: ImageView get() = findViewById(R.id.normalSecondImg)
val View.normalThirdImg: ImageView get() = findViewById(R.id.normalThirdImg)
