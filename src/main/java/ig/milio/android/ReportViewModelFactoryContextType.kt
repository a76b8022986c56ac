/*
 * Keeps the generic Context type at runtime for report lookups.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ReportViewModelFactoryContextType : TypeReference<Context>()
