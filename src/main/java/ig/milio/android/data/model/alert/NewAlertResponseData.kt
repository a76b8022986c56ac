/*
 * Wraps a list of alerts as records, which stays null when absent.
 */
package ig.milio.android.data.model.alert

data class NewAlertResponseData(
    var records: ArrayList<AlertData>? = null
)
