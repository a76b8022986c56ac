/*
 * Holds one report's details as four required, mutable strings with no defaults.
 */
package ig.milio.android.data.model.report

data class ReportContent(var referenceId: String, var problem: String, var type: String, var description: String)
