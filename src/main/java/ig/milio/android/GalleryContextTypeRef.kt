/*
 * Context type reference that is keyed the same as every other Context reference here.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class GalleryContextTypeRef : TypeReference<android.content.Context>()
