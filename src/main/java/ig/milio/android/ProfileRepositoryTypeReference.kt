/*
 * Type token that lets Kodein look up ProfileRepository by its full type.
 */
package ig.milio.android

import ig.milio.android.data.repositories.ProfileRepository
import org.kodein.di.TypeReference

class ProfileRepositoryTypeReference : TypeReference<ProfileRepository>()
