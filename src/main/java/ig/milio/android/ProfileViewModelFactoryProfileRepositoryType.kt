/*
 * Keeps the generic ProfileRepository type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.repositories.ProfileRepository
import org.kodein.di.TypeReference

class ProfileViewModelFactoryProfileRepositoryType : TypeReference<ProfileRepository>()
