/*
 * Creates a PermissionSharePreference for Kodein from the container's Context, using the simple
 * no-argument binding type.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.PermissionSharePreference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object PermissionSharePreferenceFactory :
        (NoArgSimpleBindingKodein<Any>) -> PermissionSharePreference {
    /**
     * Only the Context is read from the binding, and each call builds a new preference object.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<Any>): PermissionSharePreference {
        val context = bind.instance<Context>()

        return PermissionSharePreference(context)
    }
}
