package ig.milio.android.ui.milio.mediapreview.controllermedia

/**
 * State of the professional media preview screen that its helpers share.
 * [heightContainerReact] is about the height of the reaction container (caption and reaction row)
 * in dp; the time bar is lifted by it while that container shows.
 */
class StoreDataMP {
    var isActivityVisible: Boolean = true
    var isEnableContainerReact: Boolean = false
    var isControllerVisible: Boolean = true
    var heightContainerReact: Float = 100f
}
