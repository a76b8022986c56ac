/*
 * Type token used by Kodein to resolve the bound FriendsRepository.
 */
package ig.milio.android

import ig.milio.android.data.repositories.FriendsRepository

import org.kodein.di.TypeReference

class FriendMoreViewModelFactoryFriendsRepositoryRef : TypeReference<FriendsRepository>()
