/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout activity_media_user.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_media_user

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R

val Activity.rvListMedia: RecyclerView get() = findViewById(R.id.rvListMedia)
val Activity.layoutLoading: View get() = findViewById(R.id.layoutLoading)
