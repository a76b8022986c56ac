/*
 * Type reference to Context, matching the same binding as the other Context references.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileMediaContextTypeRef : TypeReference<android.content.Context>()
