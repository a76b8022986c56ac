/*
 * Holds the report screen's logic: checking that the subject and description fields are filled in,
 * then passing the report on to CommonRepository.
 */
package ig.milio.android.ui.milio.report

import android.content.Context
import android.widget.EditText

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.report.ReportForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.data.repositories.CommonRepository

class ReportViewModel(
    private val context: Context,
    private val repository: CommonRepository
) : BaseViewModel(context) {

    /**
     * Stops at the first blank field, checking subject before description; it shows an error on
     * that field, focuses it and returns false. Text of only spaces counts as blank, so "  "
     * fails.
     */
    fun formValidate(etReportSubject: EditText, etReportDescription: EditText): Boolean {
        // check if subject is empty
        val subject = etReportSubject.text.toString()
        if (subject.trim().isEmpty()) {
            etReportSubject.error = "Please enter a subject"
            etReportSubject.requestFocus()
            return false
        }

        // check if description is empty
        val description = etReportDescription.text.toString()
        if (description.trim().isEmpty()) {
            etReportDescription.error = "Please enter a description"
            etReportDescription.requestFocus()
            return false
        }

        return true
    }

    /**
     * Suspends while CommonRepository sends the report; the outcome reaches the caller through
     * listener, not a return value.
     */
    suspend fun reportIssue(
        token: String, reportForm: ReportForm, listener: ServiceResponseListener<ReportResponse>
    ) {
        repository.reportIssue(token, reportForm, listener)
    }
}
