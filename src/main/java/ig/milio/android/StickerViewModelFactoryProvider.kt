/*
 * Builds a StickerViewModelFactory from an untagged Context and CommentRepository. Both are
 * resolved through the Kodein container reached by casting the binding receiver to DKodeinAware.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.milio.sticker.StickerViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object StickerViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> StickerViewModelFactory {
    /**
     * Resolution fails if either type has no matching untagged binding in the container.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): StickerViewModelFactory =
        StickerViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<CommentRepository>() {}), null)
        )
}
