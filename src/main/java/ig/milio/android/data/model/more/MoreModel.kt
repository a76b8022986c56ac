/*
 * Holds four optional text fields for one entry; each defaults to null.
 */
package ig.milio.android.data.model.more

data class MoreModel(
    var moreIcon: String? = null,
    var moreTitle: String? = null,
    var moreDescription: String? = null,
    var moreType: String? = null
)
