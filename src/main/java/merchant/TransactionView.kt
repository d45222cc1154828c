package merchant

import app.model4.TransactionHistoryBean

/**
 *  @description :历史交易记录view接口
 */
interface TransactionView {
    /**
     * 获取交易历史列表成功
     * @param refresh 刷新标识
     */
    fun onTransactionHistorySuccess(result: TransactionHistoryBean?, refresh: Boolean)

    /**
     * Called instead of the success callback when loading a page of history fails.
     */
    fun onError(error: Throwable)
}
