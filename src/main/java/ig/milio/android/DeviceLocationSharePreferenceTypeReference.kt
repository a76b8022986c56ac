package ig.milio.android

import ig.milio.android.data.preferences.DeviceLocationSharePreference

import org.kodein.di.TypeReference

/***
 * TypeReference of DeviceLocationSharePreference to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$5` : TypeReference<DeviceLocationSharePreference>()
