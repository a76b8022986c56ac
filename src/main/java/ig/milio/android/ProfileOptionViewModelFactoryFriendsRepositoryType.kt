/*
 * Keeps the generic FriendsRepository type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.repositories.FriendsRepository
import org.kodein.di.TypeReference

class ProfileOptionViewModelFactoryFriendsRepositoryType : TypeReference<FriendsRepository>()
