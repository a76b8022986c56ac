/*
 * Subclassing TypeReference keeps the FriendMoreActivity type available to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class FriendMoreActivityTypeRef : TypeReference<ig.milio.android.ui.milio.friends.friend.FriendMoreActivity>()
