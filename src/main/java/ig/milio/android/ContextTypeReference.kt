/*
 * Captures Context as a full generic type for Kodein lookups.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
