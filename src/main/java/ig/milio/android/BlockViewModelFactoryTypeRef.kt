/*
 * Kodein TypeReference subclass that keeps the BlockViewModelFactory type for type-keyed lookups.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class BlockViewModelFactoryTypeRef : TypeReference<ig.milio.android.ui.milio.block.BlockViewModelFactory>()
