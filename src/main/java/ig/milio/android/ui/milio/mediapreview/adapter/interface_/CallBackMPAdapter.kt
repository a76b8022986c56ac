/*
 * Events raised by the preview holders; each has an empty default, so implementers override only
 * what they need.
 */
package ig.milio.android.ui.milio.mediapreview.adapter.interface_

interface CallBackMPAdapter {
    fun onToggleClickPreview() {}
    fun onClickPlayVideo() {}
    fun onShowViewMaterial() {}
    fun onHideViewMaterial() {}
}
