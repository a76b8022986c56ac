/*
 * Keeps the generic Context type at runtime for scan-user lookups.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ScanUserViewModelFactoryContextType : TypeReference<Context>()
