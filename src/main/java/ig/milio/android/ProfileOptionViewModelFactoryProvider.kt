/*
 * Builds a ProfileOptionViewModelFactory for a binding whose context is a ProfileOptionActivity.
 * It resolves four untagged dependencies in sequence: Context, FriendsRepository, MainRepository
 * and CommonRepository. It passes them to the constructor followed by the activity itself, so the
 * factory gets both shared services and the requesting screen.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.ui.milio.profileoption.ProfileOptionActivity
import ig.milio.android.ui.milio.profileoption.ProfileOptionViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ProfileOptionViewModelFactoryProvider : (NoArgBindingKodein<ProfileOptionActivity>) -> ProfileOptionViewModelFactory {
    /**
     * Typing the receiver with ProfileOptionActivity makes bindingKodein.context that activity,
     * not an arbitrary object.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<ProfileOptionActivity>): ProfileOptionViewModelFactory {
        // The cast to DKodeinAware throws if the receiver lacks direct access.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(ProfileOptionViewModelFactoryContextType()), null)
        val instance1: FriendsRepository = kodein.Instance(TT(ProfileOptionViewModelFactoryFriendsRepositoryType()), null)
        val instance2: MainRepository = kodein.Instance(TT(ProfileOptionViewModelFactoryMainRepositoryType()), null)
        val instance3: CommonRepository = kodein.Instance(TT(ProfileOptionViewModelFactoryCommonRepositoryType()), null)
        // The activity goes last, after the four resolved dependencies, to match the constructor's
        // parameter order.
        return ProfileOptionViewModelFactory(
            instance,
            instance1,
            instance2,
            instance3,
            bindingKodein.context
        )
    }
}
