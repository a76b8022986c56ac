/*
 * Subclassing TypeReference keeps the SearchViewModelFactory type visible to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class SearchViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.search.SearchViewModelFactory>()
