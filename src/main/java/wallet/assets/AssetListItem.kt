/*
 * Sealed row model for the asset list: a group heading text or one wallet asset.
 */
package wallet.assets

import app.bean.WalletAssetBean

sealed class AssetListItem {

    data class GroupTitle(
            val text: String
    ) : AssetListItem()

    data class Asset(
            val asset: WalletAssetBean
    ) : AssetListItem()


}
