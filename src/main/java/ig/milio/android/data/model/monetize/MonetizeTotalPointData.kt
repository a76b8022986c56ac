/*
 * Two point totals, settlement and rewarded, each defaulting to zero.
 */
package ig.milio.android.data.model.monetize

data class MonetizeTotalPointData(
        var totalSettlementPoint: Int = 0,
        var totalRewardedPoint: Int = 0,
)
