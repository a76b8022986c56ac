/*
 * Keeps the generic Context type at runtime so Kodein can match this binding.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class Binding65ContextType : TypeReference<Context>()
