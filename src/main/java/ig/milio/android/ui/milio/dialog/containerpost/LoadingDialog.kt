/*
 * Shows a small untitled loading dialog with an optional caption, sized as a share of the screen
 * each time it resumes. A caller gets an instance from getInstance and may store a caption with
 * setTitleLoading before showing it; onViewCreated binds the views and applies that caption.
 * onResume then sets the window width and the inner layout's height, relying on onViewCreated
 * having already bound mHeightDialog, which the fragment lifecycle ensures.
 */
package ig.milio.android.ui.milio.dialog.containerpost

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ig.milio.android.R

class LoadingDialog : DialogFragment() {
    private lateinit var mHeightDialog: LinearLayout
    private lateinit var mTitleLoading: TextView
    /**
     * An empty string means no caption was stored, so the layout's own default text stays.
     */
    private var txtLoading: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RadiusDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_progress_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHeightDialog = view.findViewById(R.id.layout_dialog_progress)
        mTitleLoading = view.findViewById(R.id.title_loading)
        if (txtLoading != "") mTitleLoading.text = txtLoading
    }

    /**
     * Only stores the text; it reaches the screen only if called before onViewCreated, since
     * nothing else copies it into mTitleLoading.
     */
    fun setTitleLoading(title: String) {
        txtLoading = title
    }

    companion object {
        fun getInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }

    private fun getScreenWidth(): Int {
        // Reads the system display metrics, so sizes follow the whole screen rather than this
        // fragment's context.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window ?: return
        val params = window.attributes
        // Integer math truncates; a 1080-pixel-wide screen gives 1080 * 40 / 100 = 432 pixels.
        params.width = getScreenWidth() * 40 / 100
        // Height is set on the inner layout, not the window; a 2340-pixel-tall screen gives 187
        // pixels.
        mHeightDialog.layoutParams.height = getScreenHeight() * 8 / 100
        // Reassigning the attributes makes the window apply the new width.
        window.attributes = params
    }
}
