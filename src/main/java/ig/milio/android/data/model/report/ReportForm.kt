/*
 * Groups a report's subject, user id, type and description as required, mutable strings.
 */
package ig.milio.android.data.model.report

data class ReportForm(var subject: String,
                      var userId: String,
                      var type: String,
                      var description: String)
