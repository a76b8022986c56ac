/*
 * Assembles a MainPostViewModelFactory for a MainPostActivity binding scope. An
 * UploadMediaRepository and a Context come from the container, and the activity itself comes from
 * the scope.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.UploadMediaRepository
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object MainPostViewModelFactoryProvider :
    (NoArgBindingKodein<MainPostActivity>) -> MainPostViewModelFactory {
    /**
     * Because binding.context is the MainPostActivity the binding was resolved for, this provider
     * fits only bindings scoped to that activity type. It is passed as the third constructor
     * argument.
     */
    override fun invoke(binding: NoArgBindingKodein<MainPostActivity>) = MainPostViewModelFactory(
        binding.dkodein.Instance(
            TT(object : TypeReference<UploadMediaRepository>() {}),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<Context>() {
            }),
            null
        ),
        binding.context
    )
}
