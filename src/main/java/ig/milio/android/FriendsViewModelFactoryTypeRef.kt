/*
 * Kodein TypeReference subclass that keeps the FriendsViewModelFactory type for type-keyed
 * lookups.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class FriendsViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.friends.FriendsViewModelFactory>()
