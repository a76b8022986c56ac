/*
 * Runtime type reference that lets Kodein look up ProfileFragment by its type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ProfileFragmentTypeRef : TypeReference<ig.milio.android.ui.milio.profile.fragment.ProfileFragment>()
