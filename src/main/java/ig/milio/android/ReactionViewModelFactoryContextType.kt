/*
 * Keeps the generic Context type at runtime for the reaction lookup.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ReactionViewModelFactoryContextType : TypeReference<Context>()
