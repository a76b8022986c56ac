/*
 * Builds a CommentViewModelFactory for bindings whose context is a CommentActivity. Context,
 * CommentRepository and AlertRepository come from untagged container lookups, and the activity
 * itself is passed as the last argument.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.comment.CommentViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object CommentViewModelFactoryProvider : (NoArgBindingKodein<CommentActivity>) -> CommentViewModelFactory {
    /**
     * bind.context is the CommentActivity the binding was retrieved in. It is taken straight from
     * the receiver rather than from a container lookup.
     */
    override fun invoke(bind: NoArgBindingKodein<CommentActivity>): CommentViewModelFactory =
        CommentViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CommentRepository>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<AlertRepository>() {}), null),
            bind.context
        )
}
