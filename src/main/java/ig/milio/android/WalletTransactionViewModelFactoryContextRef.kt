/*
 * Type token used by Kodein to resolve the bound Android Context.
 */
package ig.milio.android

import android.content.Context

import org.kodein.di.TypeReference

class WalletTransactionViewModelFactoryContextRef : TypeReference<Context>()
