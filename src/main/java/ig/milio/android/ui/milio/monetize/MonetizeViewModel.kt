/*
 * Gives the monetize screens one view model that passes point, statistic, activity, claim and
 * wallet requests on to two repositories. Each method is a suspend pass-through that hands its
 * arguments and a ServiceResponseListener to MonetizeRepository or, for the wallet, to
 * WalletMainRepository. The class keeps no state of its own, so callers get results only through
 * the listener they pass in.
 */
package ig.milio.android.ui.milio.monetize

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.monetize.MonetizeDetailForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.monetize.ClaimPointResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityResponse
import ig.milio.android.data.network.responses.monetize.MonetizeStatisticResponse
import ig.milio.android.data.network.responses.monetize.MonetizeTotalPointResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse
import ig.milio.android.data.repositories.MonetizeRepository
import ig.milio.android.data.repositories.wallet.WalletMainRepository

/**
 * The context is kept here and also passed to BaseViewModel; MonetizeViewModelFactory supplies
 * both repositories.
 */
class MonetizeViewModel(
    private val context: Context,
    private val repository: MonetizeRepository,
    private val walletRepository: WalletMainRepository
) : BaseViewModel(context)  {
    suspend fun queryMonetizeTotalPoint(
        token: String,
        listener: ServiceResponseListener<MonetizeTotalPointResponse>
    ) {
        // With no declared return type this returns Unit, so anything the caller learns must come
        // through listener.
        return repository.queryMonetizeTotalPoint(token, listener)
    }

    suspend fun queryMonetizeStatistic(
        token: String,
        term: String,
        userId: String,
        listener: ServiceResponseListener<MonetizeStatisticResponse>
    ) {
        // term and userId are passed on in this order without checks, so empty strings go through
        // unchanged.
        return repository.queryMonetizeStatistic(token, term, userId, listener)
    }

    suspend fun queryMonetizeActivityDetail(
        token: String,
        monetizeDetailForm: MonetizeDetailForm,
        listener: ServiceResponseListener<MonetizeActivityDetailResponse>
    ) {
        return repository.queryMonetizeActivityDetail(token, monetizeDetailForm, listener)
    }

    suspend fun queryMonetizeActivity(
        token: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MonetizeActivityResponse>
    ) {
        // page, limit and queryMore go through untouched; no paging range is checked here.
        return repository.queryMonetizeActivity(token, page, limit, queryMore, listener)
    }

    suspend fun claimPoint(
        token: String,
        userId: String,
        listener: ServiceResponseListener<ClaimPointResponse>
    ) {
        return repository.claimPoint(token, userId, listener)
    }

    suspend fun queryWallet(
        token: String,
        listener: ServiceResponseListener<WalletResponse>
    ) {
        // This is the only method that uses walletRepository.
        return walletRepository.queryWallet(token, listener)
    }


}
