/*
 * Context type reference that is keyed identically to every other Context reference here.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileTimelineContextTypeRef : TypeReference<android.content.Context>()
