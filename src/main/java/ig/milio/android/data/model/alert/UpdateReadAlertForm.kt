/*
 * Carries the same type and referenceId pair that AlertData holds, both empty by default.
 */
package ig.milio.android.data.model.alert

data class UpdateReadAlertForm(
    var type: String = "",
    var referenceId: String = ""
)
