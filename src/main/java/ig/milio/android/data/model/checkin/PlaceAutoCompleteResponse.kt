/*
 * Holds a status string and the prediction records of one autocomplete reply.
 */
package ig.milio.android.data.model.checkin

data class PlaceAutoCompleteResponse(
    val status: String,
    val predictions: ArrayList<PredictionsRecord>
)
