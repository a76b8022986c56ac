/*
 * Lets the signed-in user send a problem report made of a subject and a description. The Report
 * button hides the keyboard, runs the view model's form check, logs a click event and shows
 * loading. It then launches reportIssue in the activity's lifecycle scope, with a ReportForm built
 * from the trimmed fields, the user id and the platform "android". The listener hides loading on
 * every outcome. Status 1 shows the server's message and closes the screen; any other status shows
 * that message in a dialog.
 */
package ig.milio.android.ui.milio.report

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.report.ReportForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.databinding.ActivityReportBinding
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ReportActivity : BaseActivity<ActivityReportBinding, ReportViewModel>(), KodeinAware {

    private val TAG = "ReportActivity"
    /**
     * Kodein supplies mFactory, and getViewModelProviderFactory returns it so the base class can
     * build ReportViewModel.
     */
    private val mFactory: ReportViewModelFactory by instance()

    /**
     * The base class reads these overrides to set up the toolbar, the layout and the view model.
     */
    override fun getToolbarTitle(): String = "Report"

    override fun getToolbarView(): Toolbar = mViewBinding.reportToolbar

    override fun getLayoutView(): Int = R.layout.activity_report

    override fun getViewModel(): Class<ReportViewModel> = ReportViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding.btnReport.setOnSingleClickListener {
            SoftKeyboardUtils.hideSoftKeyboard(this@ReportActivity)
            if (mViewModel.formValidate(mViewBinding.etReportSubject, mViewBinding.etReportDescription)) {
                // The click event is logged only after the form passes its check, so invalid
                // attempts are not counted.
                trackClickEvent("onReportIssueClicked", TAG)
                showLoading()
                // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed before the response comes back.
                lifecycleScope.launch {
                    mViewModel.reportIssue(
                        mAccessToken,
                        ReportForm(
                            mViewBinding.etReportSubject.text.toString().trim(),
                            mUserId,
                            "android",
                            mViewBinding.etReportDescription.text.toString().trim()
                        ),
                        object : ServiceResponseListener<ReportResponse> {
                            override fun onResponseSuccess(response: ReportResponse) {
                                hideLoading()
                                if (response.status == 1) {
                                    toast(response.message.description?.en.toString())
                                    finish()
                                } else {
                                    // The dialog leaves both fields filled, so the user can change
                                    // them and send the report again.
                                    BaseDialog().newInstance(response.message.description?.en.toString(), "OK")
                                        .show(supportFragmentManager, TAG)
                                }
                            }

                            override fun onResponseError(errorMessage: String) {
                                hideLoading()
                                // Connectivity is checked when the error arrives, not before
                                // sending. A failure while online gets the generic retry message
                                // instead.
                                if (ConnectivityUtil.isConnected(this@ReportActivity)) {
                                    toast("Something went wrong! Please try again.")
                                } else {
                                    toast("No Internet Connection")
                                }
                            }
                        })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported each time the activity comes to the front.
        trackScreen("Report Activity")
    }
}
