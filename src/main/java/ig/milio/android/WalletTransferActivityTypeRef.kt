/*
 * Subclassing TypeReference keeps the WalletTransferActivity type available to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class WalletTransferActivityTypeRef : TypeReference<ig.milio.android.ui.miliowallet.transfer.WalletTransferActivity>()
