/*
 * Runtime type reference that lets Kodein look up FriendsFragment by its type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class FriendsFragmentTypeRef : TypeReference<ig.milio.android.ui.milio.friends.FriendsFragment>()
