/*
 * Keeps the generic Context type at runtime for the profile lookup.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ProfileViewModelFactoryContextType : TypeReference<Context>()
