/*
 * One searched user entry; all fields are mutable and default to empty strings or false.
 */
package ig.milio.android.data.network.responses

data class SearchHistory (
    var id:String = "",
    var firstname:String = "",
    var lastname:String="",
    var username:String="",
    var profilePic:String="",
    var officialAccount:Boolean = false
)
