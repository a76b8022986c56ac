/*
 * Creates a UserTokenSharePreference for Kodein by resolving an Android Context from the container
 * and handing it to the preference wrapper.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.UserTokenSharePreference
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object UserTokenSharePreferenceProvider : (NoArgSimpleBindingKodein<*>) -> UserTokenSharePreference {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): UserTokenSharePreference {
        // The anonymous TypeReference captures Context for the lookup, and the null tag selects
        // its untagged binding.
        val instance: Context = sb.dkodein.Instance<Context>(TT(
            object :
                TypeReference<Context>() {}), null)
        return UserTokenSharePreference(instance)
    }

}
