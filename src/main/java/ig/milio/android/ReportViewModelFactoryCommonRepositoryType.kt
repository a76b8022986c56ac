/*
 * Keeps the generic CommonRepository type at runtime for report lookups.
 */
package ig.milio.android

import ig.milio.android.data.repositories.CommonRepository
import org.kodein.di.TypeReference

class ReportViewModelFactoryCommonRepositoryType : TypeReference<CommonRepository>()
