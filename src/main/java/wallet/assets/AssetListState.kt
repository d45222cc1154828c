/*
 * Sealed result of an asset load: idle with no data, a list of assets, or an error message.
 */
package wallet.assets

import app.bean.WalletAssetBean

sealed class AssetListState {

    object Idle : AssetListState()

    data class Success(
            val assets: List<WalletAssetBean>
    ) : AssetListState()

    data class Failure(
            val error: String
    ) : AssetListState()

}
