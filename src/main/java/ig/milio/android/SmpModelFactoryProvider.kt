/*
 * Returns a new SMPModelFactory on each invocation; it needs no container lookups, so the binding
 * argument is ignored.
 */
package ig.milio.android

import ig.milio.android.ui.milio.mediapreview.simplepreview.SMPModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

internal object SmpModelFactoryProvider: (NoArgBindingKodein<Any>) -> SMPModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): SMPModelFactory {
        return SMPModelFactory()
    }
}
