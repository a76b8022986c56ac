/*
 * Type token that lets Kodein look up MainRepository by its full type.
 */
package ig.milio.android

import ig.milio.android.data.repositories.MainRepository
import org.kodein.di.TypeReference

class MainRepositoryTypeReference : TypeReference<MainRepository>()
