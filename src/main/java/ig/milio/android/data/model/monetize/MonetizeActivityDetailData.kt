/*
 * Pairs an activity with its reward points, creation time and type, all nullable.
 */
package ig.milio.android.data.model.monetize

data class MonetizeActivityDetailData(
    var _id: String? = "",
    var activity: MonetizeActivityDetailActivity? = null,
    var rewardPoint: Int? = 0,
    var createdAt: Long? = 0,
    var type: String? = ""
)
