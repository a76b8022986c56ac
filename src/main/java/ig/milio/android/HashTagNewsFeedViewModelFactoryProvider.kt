/*
 * Builds a HashTagNewsFeedViewModelFactory from an untagged Context and HomeRepository resolved
 * through the binding's Kodein container.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.HomeRepository
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object HashTagNewsFeedViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> HashTagNewsFeedViewModelFactory {
    /**
     * The receiver is cast to DKodeinAware before each lookup. If it is not one, the first cast
     * throws ClassCastException and the factory is never built.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): HashTagNewsFeedViewModelFactory =
        HashTagNewsFeedViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<HomeRepository>() {}), null)
        )
}
