/*
 * Loads transaction pages from FinancesRepository through the BaseDataResultUseCase hooks. The
 * first load always asks for skip 0, and later loads pass the caller's skip; both send the same
 * constant and the time map built from Params.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetTransactionsApiUseCase(
    private val financesRepository: FinancesRepository
) : BaseDataResultUseCase<GetTransactionsApiUseCase.Params, TransactionsApiResult>() {

    override suspend fun fetchData(params: Params): EitherErrorOr<TransactionsApiResult> {
        return financesRepository.getTransactionsApi(params.constant, params.toTime(), 0)
    }

    override suspend fun loadMoreData(params: Params, skip: Int): EitherErrorOr<TransactionsApiResult> {
        return financesRepository.getTransactionsApi(params.constant, params.toTime(), skip)
    }


    class Params(val constant: Int, val from: Long = 0) {
        /**
         * Builds a one-entry filter map, so from = 1500 gives {"fromTime": 1500}, and the default
         * gives fromTime 0.
         */
        fun toTime() = mapOf("fromTime" to from)
    }
}
