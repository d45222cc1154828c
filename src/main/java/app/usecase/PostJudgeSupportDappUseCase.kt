/*
 * Posts a DApp support check to PelveTo. Every null argument is replaced by an empty string first,
 * so the request always carries four strings.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.bean2.JudgeSupportDappBean
import io.reactivex.Observable

class PostJudgeSupportDappUseCase  {
    operator fun invoke(dappName: String?, dappAccountAddress: String?, chainId: String?, asset: String?) : Observable<ResponseWrapper<JudgeSupportDappBean>> {
        return PelveTo.postJudgeSupportDapp(dappName ?: "", dappAccountAddress ?: "", chainId ?: "", asset ?: "")
    }
}
