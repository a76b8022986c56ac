/*
 * Keeps the generic MediaOfUserRepository type at runtime for Kodein lookups.
 */
package ig.milio.android

import ig.milio.android.data.repositories.MediaOfUserRepository
import org.kodein.di.TypeReference

class MediaUserFactoryMediaOfUserRepositoryType : TypeReference<MediaOfUserRepository>()
