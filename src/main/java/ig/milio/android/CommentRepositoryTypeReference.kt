package ig.milio.android

import ig.milio.android.data.repositories.CommentRepository

import org.kodein.di.TypeReference

/***
 * TypeReference of CommentRepository to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$34` : TypeReference<CommentRepository>()
