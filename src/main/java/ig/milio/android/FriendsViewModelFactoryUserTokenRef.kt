/*
 * Type token used by Kodein to resolve the bound UserTokenSharePreference.
 */
package ig.milio.android

import ig.milio.android.data.preferences.UserTokenSharePreference

import org.kodein.di.TypeReference

class FriendsViewModelFactoryUserTokenRef : TypeReference<UserTokenSharePreference>()
