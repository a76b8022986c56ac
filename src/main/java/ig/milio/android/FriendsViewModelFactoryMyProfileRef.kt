/*
 * Type token used by Kodein to resolve the bound MyProfileSharePreference.
 */
package ig.milio.android

import ig.milio.android.data.preferences.MyProfileSharePreference

import org.kodein.di.TypeReference

class FriendsViewModelFactoryMyProfileRef : TypeReference<MyProfileSharePreference>()
