package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi

import org.kodein.di.TypeReference

/***
 * TypeReference of ServiceCoreApi to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$7` : TypeReference<ServiceCoreApi>()
