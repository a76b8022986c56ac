/*
 * Builds a CommentRepository from three API services that it resolves out of the Kodein container
 * passed in when invoked.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.network.api.ServiceUploadToS3Api
import ig.milio.android.data.repositories.CommentRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CommentRepositoryProvider : (NoArgSimpleBindingKodein<out Any>) -> CommentRepository {
    /**
     * The arguments are positional, so the core API, the S3 upload API and the upload API must
     * stay in this order to match the constructor. Each lookup uses a null tag, which matches only
     * the untagged binding.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>): CommentRepository = CommentRepository(
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceCoreApi>() { }),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceUploadToS3Api>() { }),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceUploadApi>() { }),
            null
        )
    )

}
