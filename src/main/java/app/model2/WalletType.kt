/*
 * Maps integer wallet type ids to enum constants, with UNKNOWN as the fallback for any null or
 * unmatched id. Through @SerializedName, Gson reads the JSON strings "10", "20" and "21" into the
 * three known constants. The companion's helpers test either a raw id or a constant against those
 * ids.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class WalletType(val id: Int) {

    UNKNOWN(-1),

    /** 公版 Qualify 主幣包 */
    @SerializedName("10") QUALIFY_MAIN_WALLET(10),

    /** 共享錢包 - 主幣包 */
    @SerializedName("20") CUSTODY_SHARED_MAIN_WALLET(20),

    /** 共享錢包 - 子幣包 */
    @SerializedName("21") CUSTODY_SHARED_SUB_WALLET(21),

    ;

    companion object WalletTypeChecker {
        /**
         * Does a linear search over values(), so 21 gives CUSTODY_SHARED_SUB_WALLET, while null or
         * 99 gives UNKNOWN.
         */
        fun fromInt(value: Int?): WalletType {
            for (walletType in values()) {
                if (value != null && walletType.id == value) {
                    return walletType
                }
            }
            return UNKNOWN
        }

        fun isQualifyWallet(value: Int?): Boolean {
            QUALIFY_MAIN_WALLET.id.also {
                return value != null && value == it
            }
        }

        fun isShareWallet(walletType: WalletType?): Boolean {
            return walletType == CUSTODY_SHARED_MAIN_WALLET
                    || walletType == CUSTODY_SHARED_SUB_WALLET
        }

        fun isShareWallet(value: Int?): Boolean {
            return value != null
                    && (value == CUSTODY_SHARED_MAIN_WALLET.id
                    || value == CUSTODY_SHARED_SUB_WALLET.id)
        }
    }

}
