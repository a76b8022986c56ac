/*
 * Type token that lets Kodein look up SearchRepository by its full type.
 */
package ig.milio.android

import ig.milio.android.data.repositories.SearchRepository
import org.kodein.di.TypeReference

class SearchRepositoryTypeReference : TypeReference<SearchRepository>()
