/*
 * Keeps the generic Context type at runtime for the MediaUserFactory lookup.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class MediaUserFactoryContextType : TypeReference<Context>()
