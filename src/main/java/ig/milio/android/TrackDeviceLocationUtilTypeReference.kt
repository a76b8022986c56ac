package ig.milio.android

import ig.milio.android.util.tool.TrackDeviceLocationUtil

import org.kodein.di.TypeReference

/***
 * TypeReference of TrackDeviceLocationUtil to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$29` : TypeReference<TrackDeviceLocationUtil>()
