/*
 * Plain holder bundling chain, trace, wallet, contract data and dapp info.
 */
package app.translation

import bean.DappInfoBean

data class SubmitTranslationRequest(
    val chainId: String,
    val traceId: String,
    val walletId: String,
    val contractData: String,
    val dappInfo: DappInfoBean,
)
