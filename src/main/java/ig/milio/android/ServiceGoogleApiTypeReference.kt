package ig.milio.android

import ig.milio.android.data.network.api.ServiceGoogleApi

import org.kodein.di.TypeReference

/***
 * TypeReference of ServiceGoogleApi to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$9` : TypeReference<ServiceGoogleApi>()
