/*
 * Builds a ReplyCommentViewModelFactory for bindings scoped to a ReplyCommentActivity. It resolves
 * Context, CommentRepository and AlertRepository from the Kodein container and passes the activity
 * from the binding receiver last.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity
import ig.milio.android.ui.milio.replycomment.ReplyCommentViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object ReplyCommentViewModelFactoryProvider : (NoArgBindingKodein<ReplyCommentActivity>) -> ReplyCommentViewModelFactory {
    /**
     * Lookups run in the listed order, one per constructor parameter. Each is keyed by the full
     * generic type captured by the anonymous TypeReference and a null tag.
     */
    override fun invoke(bind: NoArgBindingKodein<ReplyCommentActivity>): ReplyCommentViewModelFactory =
        ReplyCommentViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CommentRepository>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<AlertRepository>() {}), null),
            bind.context
        )
}
