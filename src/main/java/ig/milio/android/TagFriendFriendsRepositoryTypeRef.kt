/*
 * Kodein type reference that keeps the FriendsRepository type for lookups by type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class TagFriendFriendsRepositoryTypeRef : TypeReference<ig.milio.android.data.repositories.FriendsRepository>()
