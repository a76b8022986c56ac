package ig.milio.android

import ig.milio.android.data.repositories.ReactionRepository

import org.kodein.di.TypeReference

/***
 * TypeReference of ReactionRepository to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$32` : TypeReference<ReactionRepository>()
