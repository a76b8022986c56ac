/*
 * View model for the crop screen; it only keeps its own reference to the context.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import android.content.Context

import ig.milio.android.base.BaseViewModel

class CropImageViewModel constructor(context: Context) : BaseViewModel(context){
    private val context:Context = context
}
