/*
 * Subclasses Kodein's TypeReference so ForgotPasswordViewModelFactory can serve as a concrete type
 * token for dependency lookup.
 */
package ig.milio.android.ui.milio.forgotpassword.fragment

import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModelFactory
import org.kodein.di.TypeReference

class NewPasswordFragmentTypeReference : TypeReference<ForgotPasswordViewModelFactory>() {
}
