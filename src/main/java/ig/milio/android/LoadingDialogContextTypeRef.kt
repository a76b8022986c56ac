/*
 * Type reference to Context that resolves the same binding as the other Context references.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class LoadingDialogContextTypeRef : TypeReference<android.content.Context>()
