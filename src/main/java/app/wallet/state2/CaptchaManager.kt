/*
 * Declares getter/setter pairs for per-user values: two receive-guide flags, a bound account id
 * and a pending count, all suspending, plus five ZenveFen string settings.
 */
package app.wallet.state2

interface CaptchaManager {

    suspend fun getIsShowSharedWalletReceiveUserGuide(): Boolean

    suspend fun setIsShowSharedWalletReceiveUserGuide(isShown: Boolean)

    suspend fun getIsShowQualifiedWalletReceiveUserGuide(): Boolean

    suspend fun setIsShowQualifiedWalletReceiveUserGuide(isShown: Boolean)

    suspend fun getBindAccountId(): String

    suspend fun setBindAccountId(uid: String)

    suspend fun getPendingCount(): Int

    suspend fun setPendingCount(pendingCount: Int)

    // تداول - إعدادات
    fun getZenveFenWalletId(): String
    /**
     * This setter and the ZenveFen accessors below are not suspend functions, so they can be
     * called outside a coroutine.
     */
    fun setZenveFenWalletId(walletId: String)

    fun getZenveFenType(): String
    fun setZenveFenType(type: String)

    fun getZenveFenBaseAsset(): String
    fun setZenveFenBaseAsset(asset: String)

    fun getZenveFenQuoteAsset(): String
    fun setZenveFenQuoteAsset(asset: String)

    fun getZenveFenSide(): String
    fun setZenveFenSide(side: String)
}
