/*
 * Keeps the generic MyProfileSharePreference type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.preferences.MyProfileSharePreference
import org.kodein.di.TypeReference

class ModuleModifyBindingMyProfileSharePreferenceType : TypeReference<MyProfileSharePreference>()
