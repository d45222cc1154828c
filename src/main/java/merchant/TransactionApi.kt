package merchant

/**
 *  @description :交易历史记录接口
 */
interface TransactionApi {
    /**
     * 获取交易历史记录
     * @param accountId         账号ID
     * @param pageIndex         页码
     * @param startTime         开始时间
     * @param endTime           结束时间
     * @param refresh           刷新标识
     */
    fun getTransactionHistory(accountId: String,
                              pageIndex: Int,
                              startTime: String,
                              endTime: String,
                              refresh: Boolean = true)
}
