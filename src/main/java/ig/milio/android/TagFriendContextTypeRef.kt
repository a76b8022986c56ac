/*
 * Type reference to Context, resolving the same binding as the other Context references.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class TagFriendContextTypeRef : TypeReference<android.content.Context>()
