package ig.milio.android

import ig.milio.android.util.media.ModuleModify

import org.kodein.di.TypeReference

/***
 * TypeReference of ModuleModify to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$6` : TypeReference<ModuleModify>()
