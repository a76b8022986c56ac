/*
 * Creates a ModuleModify for a simple no-argument Kodein binding. It resolves a
 * MyProfileSharePreference from the container on every invocation.
 */
package ig.milio.android

import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.util.media.ModuleModify
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ModuleModifyBinding : (NoArgSimpleBindingKodein<*>) -> ModuleModify {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ModuleModify {
        // Direct access is needed so Instance can be called with an explicit type token.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: MyProfileSharePreference = kodein.Instance(TT(ModuleModifyBindingMyProfileSharePreferenceType()), null)
        return ModuleModify(
            instance
        )
    }
}
