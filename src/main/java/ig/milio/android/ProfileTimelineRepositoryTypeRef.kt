/*
 * Runtime type reference that lets Kodein look up ProfileRepository by its type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileTimelineRepositoryTypeRef : TypeReference<ig.milio.android.data.repositories.ProfileRepository>()
