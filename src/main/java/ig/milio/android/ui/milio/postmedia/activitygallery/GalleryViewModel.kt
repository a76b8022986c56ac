/*
 * Declares a view model that only passes its context to BaseViewModel.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import android.content.Context

import ig.milio.android.base.BaseViewModel

class GalleryViewModel(private val context: Context) : BaseViewModel(context)
