/*
 * Kodein binding function that builds a ServiceUploadToS3Api directly, never reading anything from
 * the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceUploadToS3Api
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ServiceUploadToS3ApiProvider : (NoArgSimpleBindingKodein<*>) -> ServiceUploadToS3Api {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): ServiceUploadToS3Api = ServiceUploadToS3Api()
}
