/*
 * Type reference to Context, so a lookup with it finds whatever Context binding exists.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class CropImageContextTypeRef : TypeReference<android.content.Context>()
