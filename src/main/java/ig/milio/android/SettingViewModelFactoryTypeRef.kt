/*
 * Runtime type reference that lets Kodein look up SettingViewModelFactory by its type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class SettingViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.setting.SettingViewModelFactory>()
