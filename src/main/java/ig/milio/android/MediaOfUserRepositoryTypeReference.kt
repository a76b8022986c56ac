package ig.milio.android

import ig.milio.android.data.repositories.MediaOfUserRepository

import org.kodein.di.TypeReference

/***
 * TypeReference of MediaOfUserRepository to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$31` : TypeReference<MediaOfUserRepository>()
