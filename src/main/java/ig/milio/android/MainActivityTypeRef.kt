/*
 * Kodein type reference that keeps the MainActivity type for type-keyed lookups.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class MainActivityTypeRef : TypeReference<ig.milio.android.ui.milio.main.MainActivity>()
