/*
 * Subclassing TypeReference keeps the ProfileOptionActivity type available to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileOptionActivityTypeRef : TypeReference<ig.milio.android.ui.milio.profileoption.ProfileOptionActivity>()
