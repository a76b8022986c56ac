/*
 * Kodein creator function that builds MyProfileSharePreference from the container's Android
 * Context, unlike the repository bindings, which resolve ServiceCoreApi.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.MyProfileSharePreference
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object MyProfileSharePreferenceBinding : (NoArgSimpleBindingKodein<out Any>) -> MyProfileSharePreference {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): MyProfileSharePreference {

        // This needs a Context binding in the container, and the lookup throws without one.
        val context = (singleton as DKodeinAware).instance<Context>()

        return MyProfileSharePreference(context)
    }

}
