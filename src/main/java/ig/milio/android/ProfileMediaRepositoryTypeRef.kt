/*
 * Kodein type reference that keeps the MediaOfUserRepository type for lookups by type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileMediaRepositoryTypeRef : TypeReference<ig.milio.android.data.repositories.MediaOfUserRepository>()
