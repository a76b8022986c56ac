/*
 * Keeps the generic Context type at runtime for Kodein matching.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ProfileOptionViewModelFactoryContextType : TypeReference<Context>()
