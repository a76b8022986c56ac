/*
 * Named TypeReference subclass that captures ServiceCoreApi as a runtime generic type for Kodein
 * lookups.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import org.kodein.di.TypeReference

internal class ServiceCoreApiTypeReference : TypeReference<ServiceCoreApi>()
