/*
 * Builds an order detail from an OrderDetailBean, converting its DeFi order, wallet, status and
 * approval parts through their own factories. Creation throws when a required part is absent,
 * while send and approval info have fallbacks.
 */
package app.order

import app.bean2.OrderDetailBean
import app.status.TransactionStatus
import bean.DappInfoBean as DappInfo
import bean.SendInfoBean as SendInfo
import bean.WCCoinBean as WcCoin
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.base.model.BaseWallet

data class OrderDetailModel(
        val coin: WcCoin,
        val status: TransactionStatus,
        val defiOrder: DefiOrder,
        val dappInfo: DappInfo,
        val wallet: BaseWallet,
        val sendInfo: SendInfo,
        val approvalInfo: ApprovalDetailModel?,
        val createTime: Long,
        val updateTime: Long,
        val amount: String,
        val networkFee: String?
) : ApprovalDetailModel.ApprovalContent() {

    companion object {
        fun create(bean: OrderDetailBean): OrderDetailModel {
            // Each error call throws IllegalStateException with its message, so a bean lacking
            // coin, DeFi order, dapp or wallet info cannot produce a model.
            val coinInfo = bean.coinInfo ?: error("coin is null")
            val statusInfo = TransactionStatus.from(bean.status)
            val defiInfo = bean.defiOrder ?: error("no defi order")
            val defiOrder = DefiOrder.create(defiInfo)
            val dappInfo = bean.dappInfoBean ?: error("dapp info is null")
            val walletInfo = bean.walletInfo ?: error("wallet info is null")
            val wallet = BaseWallet.create(walletInfo)

            // A missing sendInfo becomes an empty SendInfo and a missing approvalInfo stays null;
            // amount and network fee pass through unchanged.
            return OrderDetailModel(
                    coinInfo,
                    statusInfo,
                    defiOrder,
                    dappInfo,
                    wallet,
                    bean.sendInfo ?: SendInfo(),
                    bean.approvalInfo?.let { ApprovalDetailModel.create(it) },
                    bean.createTime,
                    bean.updateTime,
                    bean.amount,
                    bean.networkFee
            )

        }

    }
}
