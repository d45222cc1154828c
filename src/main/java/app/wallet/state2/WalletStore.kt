/*
 * Declares where screens read and write per-user preferences without knowing how the values are
 * kept. The suspend members must be called from a coroutine, while the ZenveFen members run
 * without one.
 */
package app.wallet.state2

/**
 * The user's stored preferences: guide flags, the mirror account binding and the pending approval
 * count need a coroutine; the spot trading choices are read and written blocking, and read null
 * until first set.
 */
interface WalletStore {

    suspend fun getIsShowSharedWalletReceiveUserGuide(): Boolean

    suspend fun setIsShowSharedWalletReceiveUserGuide(value: Boolean)

    suspend fun getIsShowQualifiedWalletReceiveUserGuide(): Boolean

    suspend fun setIsShowQualifiedWalletReceiveUserGuide(value: Boolean)

    suspend fun getBindAccountId(): String?

    suspend fun setBindAccountId(value: String)

    suspend fun getPendingCount(): Int

    suspend fun setPendingCount(count: Int)

    /**
     * Each ZenveFen setter takes a non-null String, so through this interface a stored value can
     * be replaced but never cleared back to null.
     */
    fun getZenveFenWalletId(): String?
    fun setZenveFenWalletId(value: String)

    fun getZenveFenType(): String?
    fun setZenveFenType(value: String)

    fun getZenveFenBaseAsset(): String?
    fun setZenveFenBaseAsset(value: String)

    fun getZenveFenQuoteAsset(): String?
    fun setZenveFenQuoteAsset(value: String)

    fun getZenveFenSide(): String?
    fun setZenveFenSide(value: String)
}
