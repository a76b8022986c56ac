/*
 * Kodein type token used to look up WalletTransferViewModelFactory.
 */
package ig.milio.android.ui.miliowallet.transfer

import org.kodein.di.TypeReference

class WalletTransferFactoryTypeRef : TypeReference<WalletTransferViewModelFactory>()
