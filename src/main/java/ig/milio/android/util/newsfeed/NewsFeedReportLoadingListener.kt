/*
 * Links a loading step to the report flow. When the problem list arrives, it opens a report dialog
 * offering those choices. On submit, it sends a report for the item through the repository, inside
 * the activity's lifecycle scope. The result is shown as a toast: the success text only for status
 * 1, and the failure text otherwise. Loading is hidden on every reply.
 */
package ig.milio.android.util.newsfeed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.report.ReportContent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedReportDialog
import ig.milio.android.ui.milio.dialog.newsfeed.loading.LoadingDialog
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch

class NewsFeedReportLoadingListener(
    private val activity: AppCompatActivity,
    private val tag: String,
    private val utils: NewsFeedListenerUtils,
    private val item: NewsFeedRecordsObject
) : LoadingDialog.LoadingDialogListener {
    /**
     * The problems list goes to the dialog unchanged, and the dialog is built and shown even when
     * the list is empty.
     */
    override fun onLoadProblems(problems: MutableList<String>) {
        // The dialog is shown in the activity's support fragment manager under the same tag this
        // listener was created with.
        NewsFeedReportDialog(
            problems,
            object : NewsFeedReportDialog.NewsFeedReportListener {
                override fun onSubmit(problem: String, description: String) {
                    utils.showLoading()
                    activity.lifecycleScope.launch {
                        // ReportContent is built by position from the item id, the chosen problem,
                        // the item type and the free-text description, so this order must match
                        // its constructor.
                        utils.repository.reportContent(
                            utils.tokenPref.userToken.access_token.toString(),
                            ReportContent(
                                item._id.toString(),
                                problem,
                                item.type.toString(),
                                description
                            ),
                            object : ServiceResponseListener<ReportResponse> {
                                override fun onResponseSuccess(response: ReportResponse) {
                                    utils.hideLoading()
                                    // Any status other than 1, for example 0, gets the same
                                    // failure toast as a network error.
                                    if (response.status == 1) {
                                        utils.context.toast(
                                            activity.resources.getString(R.string.rcd_report_content_success)
                                        )
                                    } else {
                                        utils.context.toast(
                                            activity.resources.getString(R.string.rcd_report_fail)
                                        )
                                    }
                                }

                                // The errorMessage is not shown; the user sees the generic failure
                                // string instead.
                                override fun onResponseError(errorMessage: String) {
                                    utils.hideLoading()
                                    utils.context.toast(
                                        activity.resources.getString(R.string.rcd_report_fail)
                                    )
                                }
                            }
                        )
                    }
                }

            }
        ).show(activity.supportFragmentManager, tag)
    }
}
