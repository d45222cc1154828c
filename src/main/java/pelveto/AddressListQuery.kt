/*
 * Fetches withdrawal whitelist addresses for an institution, optionally after a given
 * lastWhitelistId, and maps the response into WhiteListData.
 */
package pelveto

import api.response.ResponseWrapper
import app.withdrawal.WithdrawalApi
import io.reactivex.Observable
import whitelist.WhiteListData
import whitelist.WhiteListInfo
import whitelist.model.WhiteListResponseBean

class AddressListQuery {
    companion object {
        /**
         * Copies each entry field by field; a missing result yields a null list and hasMore false.
         */
        private fun transformAddressList(originData: ResponseWrapper<WhiteListResponseBean?>): ResponseWrapper<WhiteListData> {
            return ResponseWrapper(
                WhiteListData(
                    originData.result?.data?.map {
                        WhiteListInfo(it.address, it.symbol, it.asset, it.iconUrl, it.label, it.network, it.tag, it.walletId, it.whitelistId)
                    },
                    originData.result?.hasMore ?: false
                )
            )
        }
    }

    operator fun invoke(
        institutionId: String,
        lastWhitelistId: String? = null
    ): Observable<ResponseWrapper<WhiteListData>>? {
        // Returns null when getAddressList does; the mapping runs on each emitted response.
        return WithdrawalApi.getAddressList(institutionId, lastWhitelistId)?.map { transformAddressList(it) }
    }
}
