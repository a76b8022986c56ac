/*
 * Builds a DeviceLocationSharePreference for a singleton binding from the untagged Context that
 * Kodein resolves through the binding's direct Kodein. DeviceLocationSharePreferenceContextRef
 * supplies the Context type to look up.
 */
package ig.milio.android

import ig.milio.android.data.preferences.DeviceLocationSharePreference

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DeviceLocationSharePreferenceProvider : (NoArgSimpleBindingKodein<Any>) -> DeviceLocationSharePreference {
    override fun invoke(singleton: NoArgSimpleBindingKodein<Any>): DeviceLocationSharePreference {
        return DeviceLocationSharePreference(
            singleton.dkodein.Instance(TT(DeviceLocationSharePreferenceContextRef()), null))
    }
}
