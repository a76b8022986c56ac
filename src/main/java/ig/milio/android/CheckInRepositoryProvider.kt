/*
 * Builds a CheckInRepository for Kodein from two container lookups, a Context and a
 * ServiceGoogleApi, both resolved without a tag.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.network.api.ServiceGoogleApi
import ig.milio.android.data.repositories.CheckInRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CheckInRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> CheckInRepository {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): CheckInRepository {
        // Both types must be bound in the same container, or resolution fails before the
        // repository is built.
        val instance: Context = sb.dkodein.Instance<Context>(TT(
            object :
                TypeReference<Context>() {}), null)
        val instance2: ServiceGoogleApi = sb.dkodein.Instance<ServiceGoogleApi>(TT(
            object :
                TypeReference<ServiceGoogleApi>() {}), null)
        // The argument order must match the constructor: the Context first, then the Google API
        // client.
        return CheckInRepository(instance, instance2)
    }
}
