/*
 * Subclassing TypeReference keeps the AlertDetailViewModelFactory type available to Kodein at
 * runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class AlertDetailViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.alertdetail.AlertDetailViewModelFactory>()
