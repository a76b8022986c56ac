/*
 * Keeps the generic CommonRepository type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.repositories.CommonRepository
import org.kodein.di.TypeReference

class ProfileOptionViewModelFactoryCommonRepositoryType : TypeReference<CommonRepository>()
