/*
 * Subclassing TypeReference keeps the MainPostActivity type visible to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class MainPostActivityTypeRef : TypeReference<ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity>()
