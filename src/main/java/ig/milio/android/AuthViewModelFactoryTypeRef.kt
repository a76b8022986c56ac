/*
 * Runtime type reference that lets Kodein look up AuthViewModelFactory by type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class AuthViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.login.AuthViewModelFactory>()
