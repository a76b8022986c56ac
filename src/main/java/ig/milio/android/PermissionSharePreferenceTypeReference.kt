package ig.milio.android

import ig.milio.android.data.preferences.PermissionSharePreference

import org.kodein.di.TypeReference

/***
 * TypeReference of PermissionSharePreference to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$4` : TypeReference<PermissionSharePreference>()
