/*
 * Type token used by Kodein to resolve the bound MonetizeRepository.
 */
package ig.milio.android

import ig.milio.android.data.repositories.MonetizeRepository

import org.kodein.di.TypeReference

class WalletMonetizeMonetizeRepositoryRef : TypeReference<MonetizeRepository>()
