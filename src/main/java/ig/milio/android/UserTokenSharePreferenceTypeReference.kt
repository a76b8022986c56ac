/*
 * Type token that lets Kodein resolve UserTokenSharePreference by its full type.
 */
package ig.milio.android

import ig.milio.android.data.preferences.UserTokenSharePreference
import org.kodein.di.TypeReference

class UserTokenSharePreferenceTypeReference : TypeReference<UserTokenSharePreference>()
