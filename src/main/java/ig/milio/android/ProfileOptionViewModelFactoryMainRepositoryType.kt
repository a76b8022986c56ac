/*
 * Keeps the generic MainRepository type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.repositories.MainRepository
import org.kodein.di.TypeReference

class ProfileOptionViewModelFactoryMainRepositoryType : TypeReference<MainRepository>()
