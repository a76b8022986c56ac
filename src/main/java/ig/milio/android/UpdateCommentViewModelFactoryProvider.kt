/*
 * Builds an UpdateCommentViewModelFactory from the untagged Context and CommentRepository
 * bindings, looked up through the DKodeinAware view of the binding receiver.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.milio.comment.update.UpdateCommentViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object UpdateCommentViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> UpdateCommentViewModelFactory {
    /**
     * The receiver's context is typed Any and is not passed on, so only the two container lookups
     * feed the factory.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): UpdateCommentViewModelFactory =
        UpdateCommentViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CommentRepository>() {}), null)
        )
}
