/*
 * States for loading a MirroredCoinBean list, with Empty kept as its own state apart from Success.
 */
package app.state

import com.binance.custody.launcher.bean.MirroredCoinBean

sealed class MirroredCoinState {
    object Loading : MirroredCoinState()
    data class Success(val coins: List<MirroredCoinBean>) : MirroredCoinState()
    data class Failed(val e: Throwable) : MirroredCoinState()
    object Empty : MirroredCoinState()
}
