/*
 * Converts a dapp transaction approval bean into approval detail content. Creation fails unless
 * the bean carries a coin, a defi order, dapp info and a wallet.
 */
package app.order

import app.approval.ApprovalContentDappTxBean
import app.status.TransactionStatus
import bean.DappInfoBean as DappInfo
import bean.SendInfoBean as SendInfo
import bean.WCCoinBean as WcCoin
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.base.model.BaseWallet

data class ApprovalContentDappTx(
    val coin: WcCoin,
    val status: TransactionStatus,
    val defiOrder: DefiOrder,
    val dappInfo: DappInfo,
    val wallet: BaseWallet,
    val sendInfo: SendInfo,
    val amount: String,
    val createTime: Long,
    val updateTime: Long,
    val networkFee: String?,
) : ApprovalDetailModel.ApprovalContent() {

    companion object Factory {

        fun create(bean: ApprovalContentDappTxBean): ApprovalContentDappTx {

            // checkNotNull throws IllegalStateException with its message for the first missing
            // required part, in argument order, so a bean without coinInfo fails before its wallet
            // is checked. A missing sendInfo falls back to a default SendInfo instead of failing.
            // The amount and times pass through unchanged, and networkFee may stay null.
            return ApprovalContentDappTx(
                coin = checkNotNull(bean.coinInfo) { "coin is null" },
                status = TransactionStatus.from(bean.status),
                defiOrder = checkNotNull(bean.defiOrder?.let { DefiOrder.create(it) }) { "no defi order" },
                dappInfo = checkNotNull(bean.dappInfoBean) { "dapp info is null" },
                wallet = checkNotNull(
                    bean.walletInfo?.let { BaseWallet.create(it) }
                ) { "wallet info is null" },
                sendInfo = bean.sendInfo ?: SendInfo(),
                amount = bean.amount,
                createTime = bean.createTime,
                updateTime = bean.updateTime,
                networkFee = bean.networkFee,
            )
        }
    }
}
