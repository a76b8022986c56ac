/*
 * Groups lists of trending places and popular hashtags with a hashtag total, location text,
 * location flag and type.
 */
package ig.milio.android.data.model.search

import ig.milio.android.data.model.location.PopularHashTag
import ig.milio.android.data.model.location.TrendingPlace
import java.util.ArrayList

/**
 * Every property has a default, so SearchModel() builds a valid instance. Both lists start as null
 * rather than empty, and locationText is nullable but starts as an empty string.
 */
data class SearchModel(
        var trendingPlace: ArrayList<TrendingPlace>? = null,
        var popularHashTag: ArrayList<PopularHashTag>?= null,
        var totalPopularHashTag : Int = 0,
        var locationText:String? = "",
        var locationFlag:Int = 0,
        var type: String = ""
  )
