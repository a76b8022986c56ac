/*
 * Stand-in for the view properties the kotlin-android-extensions compiler plugin would generate from
 * layout activity_simple_media_preview.xml (the plugin needs the layout files at compile time): each one looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_simple_media_preview

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R

val Activity.recyclerViewMediaPreview: RecyclerView get() = findViewById(R.id.recyclerViewMediaPreview)
