package ig.milio.android

import ig.milio.android.util.newsfeed.NewsFeedListenerUtils

import org.kodein.di.TypeReference

/***
 * TypeReference of NewsFeedListenerUtils to get the instance when you have generics's types
 */
class `MilioBaseApplication$kodein$1$invoke$$inlined$singleton$default$30` : TypeReference<NewsFeedListenerUtils>()
