/*
 * Type token used by Kodein to resolve the bound WalletMainRepository.
 */
package ig.milio.android

import ig.milio.android.data.repositories.wallet.WalletMainRepository

import org.kodein.di.TypeReference

class WalletMonetizeWalletMainRepositoryRef : TypeReference<WalletMainRepository>()
