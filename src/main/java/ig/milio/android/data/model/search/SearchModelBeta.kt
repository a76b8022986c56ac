/*
 * Pairs an integer icon value with a search text string; neither property has a default.
 */
package ig.milio.android.data.model.search

data class SearchModelBeta(
        var searchIcon : Int,
        var searchText : String
  )
