package app.status

/**
 * The kind of asset operation a screen performs.
 */
enum class AssetAction {
    SEND, // 发送, 提币
    RECEIVE, // 接收
    ADD_ADDRESS, // 添加地址
    CONVERT_FROM, // 闪兑
    CONVERT_TO // 闪兑

}
