package ig.milio.android

import ig.milio.android.data.preferences.MyProfileSharePreference

import org.kodein.di.TypeReference

/***
 * TypeReference of MyProfileSharePreference to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$3` : TypeReference<MyProfileSharePreference>()
