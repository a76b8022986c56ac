/*
 * Supplies Kodein with a SearchViewModelFactory, resolving a Context and a SearchRepository from
 * the container and passing them to the factory in that order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.SearchRepository
import ig.milio.android.ui.milio.search.SearchViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object SearchViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> SearchViewModelFactory {
    /**
     * Both lookups run on every call, so a missing binding for either type fails here.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): SearchViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<SearchRepository>()

        return SearchViewModelFactory(
            context,
            repo
        )
    }
}
