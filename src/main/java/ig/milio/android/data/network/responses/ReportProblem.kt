/*
 * Wraps a mutable list of strings in a var property, so both the list contents and the reference
 * can change.
 */
package ig.milio.android.data.network.responses

data class ReportProblem(
    var records: MutableList<String>
)
