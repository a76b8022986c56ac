package ig.milio.android

import ig.milio.android.data.network.api.ServiceUploadApi

import org.kodein.di.TypeReference

/***
 * TypeReference of ServiceUploadApi to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$8` : TypeReference<ServiceUploadApi>()
