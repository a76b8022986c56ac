/*
 * Shows upload, update or remove progress in a titleless dialog. setValueIndicator only moves the
 * bar forward and builds a label from the service type. setTextIndicator shows that label, and
 * when it is one of the three completion labels it calls the host's onFinishUpload three seconds
 * later. Views are looked up in onViewCreated, so view methods must run after that.
 * registerCallBack must run before a completion label appears.
 */
package ig.milio.android.ui.milio.postmedia.dialogfragmentprogressupload

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import ig.milio.android.R

import org.jetbrains.anko.runOnUiThread

class ProgressUploadDialog : DialogFragment() {

    private lateinit var progressBar: ProgressBar
    /**
     * Highest value applied to the bar; it only rises until dismissProgressUpload resets it to 0.
     */
    private var currentProgress = 0
    private lateinit var btnCancel: Button
    private lateinit var txtIndicatorUpload: TextView
    /**
     * The cancel click checks that this is initialized, but the delayed finish call in
     * setTextIndicator reads it directly.
     */
    private lateinit var mCallBackButton: CallBackButton

    interface CallBackButton {
        fun onCancelUpload()
        fun onFinishUpload()
    }

    companion object {
        fun getInstance(): ProgressUploadDialog {
            return ProgressUploadDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BackgroundTransparentAlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_progress_upload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtIndicatorUpload = view.findViewById(R.id.percent_of_uploading)
        progressBar = view.findViewById(R.id.progress_upload)
        btnCancel = view.findViewById(R.id.cancel_uploading)

        // If no callback is registered yet, the click does nothing.
        btnCancel.setOnClickListener {
            if (::mCallBackButton.isInitialized) {
                mCallBackButton.onCancelUpload()
            }
        }
    }

    fun registerCallBack(callBack: CallBackButton) {
        this.mCallBackButton = callBack
    }


    fun setTextIndicator(title: String) {
        // If the fragment is detached, context is null and nothing runs; otherwise the update hops
        // to the main thread, so callers may report from background threads.
        context?.runOnUiThread {
            txtIndicatorUpload.text = title
            // Exact text match. For example, setValueIndicator(100, "SERVICE_ADD") produces "100%
            // Upload Complete" and takes this branch.
            if (title == "100% Upload Complete" || title == "100% Update Complete" || title == "100% Remove Complete") {
                // Handler() binds to the current looper, which is the main one inside
                // runOnUiThread. Each matching call posts its own delayed finish.
                Handler().postDelayed({
                    mCallBackButton.onFinishUpload()
                }, 3000)
            }
        }
    }

    fun setValueIndicator(value: Int, typeService: String) {
        context?.runOnUiThread {
            // Backward values are ignored for the bar. With the bar at 40 and a value of 30, the
            // bar stays at 40 but the label below still reads "30% …".
            if (currentProgress < value) {
                // Animated setProgress exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(value, true)
                } else {
                    progressBar.progress = value
                }
                currentProgress = value

            }
            // An unknown typeService leaves the label unchanged. The ADD and UPLOAD_TO_DATABASE
            // types share the same wording.
            when (typeService) {
                "SERVICE_REMOVE" -> {
                    if (value != 100) {
                        setTextIndicator("$value% Removed")
                    } else {
                        setTextIndicator("$value% Remove Complete")
                    }
                }
                "SERVICE_UPDATE" -> {
                    if (value != 100) {
                        setTextIndicator("$value% Updated")
                    } else {
                        setTextIndicator("$value% Update Complete")
                    }
                }
                "SERVICE_UPLOAD_TO_DATABASE" -> {
                    if (value != 100) {
                        setTextIndicator("$value% Uploaded")
                    } else {
                        setTextIndicator("$value% Upload Complete")
                    }
                }
                "SERVICE_ADD" -> {
                    if (value != 100) {
                        setTextIndicator("$value% Uploaded")
                    } else {
                        setTextIndicator("$value% Upload Complete")
                    }
                }
            }
        }
    }

    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    /**
     * Resetting to 0 lets a reused dialog climb from the start again. The guard covers a dismiss
     * before the view exists, and any exception during dismissal is swallowed.
     */
    fun dismissProgressUpload() {
        try {
            currentProgress = 0
            if (::progressBar.isInitialized) progressBar.progress = 0
            this.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * btnCancel is lateinit, so this throws if called before onViewCreated.
     */
    fun disableButtonCancel() {
        btnCancel.isEnabled = false
        btnCancel.isClickable = false
    }

    fun enableButtonCancel() {
        btnCancel.isEnabled = true
        btnCancel.isClickable = true
    }

    fun getCurrentProgress(): Int {
        return currentProgress
    }
}
