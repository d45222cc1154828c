package app.wallet.state2

import android.content.Context

object WalletRepositoryProvider {

    /**
     * Each call builds a fresh Candle from the given context; no instance is cached here.
     */
    fun bindRepository(context: Context): CaptchaManager {
        return Candle(context)
    }
}
