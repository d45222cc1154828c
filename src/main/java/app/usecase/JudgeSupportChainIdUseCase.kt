/*
 * Asks PelveTo whether a chain id is supported and hands back the resulting Observable without
 * mapping it.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.bean2.JudgeSupportChainIdBean
import io.reactivex.Observable

class JudgeSupportChainIdUseCase  {
    operator fun invoke(chainId: String): Observable<ResponseWrapper<JudgeSupportChainIdBean>> {
        return PelveTo.getJudgeSupportChainId(chainId)
    }
}
