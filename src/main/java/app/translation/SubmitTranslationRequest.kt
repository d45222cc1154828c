package app.translation

import bean.DappInfo

/**
 * Carries the chain, trace, wallet and contract data plus dapp details for one translation
 * submission.
 */
data class SubmitTranslationRequest(
    val chainId: String,
    val traceId: String,
    val walletId: String,
    val contractData: String,
    val dappInfo: DappInfo,
)
