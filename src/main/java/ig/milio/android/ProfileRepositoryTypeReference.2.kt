package ig.milio.android

import ig.milio.android.data.repositories.ProfileRepository

import org.kodein.di.TypeReference

/***
 * TypeReference of ProfileRepository to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$33` : TypeReference<ProfileRepository>()
