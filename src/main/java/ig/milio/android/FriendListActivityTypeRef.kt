/*
 * Kodein type reference that keeps the FriendListActivity type for lookups by type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class FriendListActivityTypeRef : TypeReference<ig.milio.android.ui.milio.friendlist.FriendListActivity>()
