/*
 * Keeps the generic Context type at runtime for the ProfileAct lookup.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ProfileActViewModelFactoryContextType : TypeReference<Context>()
