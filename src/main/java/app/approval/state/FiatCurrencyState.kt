/*
 * Immutable snapshot of a fiat-currency list request that can only be built through the companion
 * factories, because its constructor is private.
 */
package app.approval.state

import app.model4.FiatCurrency

data class FiatCurrencyState private constructor(
    val isLoading: Boolean = false, val fiatCurrencyList: List<FiatCurrency>? = null,
    val selectedFiat: String? = null, val error: Throwable? = null
) {
    /**
     * Each factory sets exactly one field and leaves the rest at defaults, so success(list)
     * carries no selectedFiat set earlier by init, and loading() has no list, selection or error.
     */
    companion object {
        fun success(list: List<FiatCurrency>?): FiatCurrencyState {
            return FiatCurrencyState(
                fiatCurrencyList = list
            )
        }

        fun failed(e: Throwable): FiatCurrencyState {
            return FiatCurrencyState(
                error = e
            )
        }

        fun init(selectedFiat: String?): FiatCurrencyState {
            return FiatCurrencyState(
                selectedFiat = selectedFiat
            )
        }

        fun loading(): FiatCurrencyState {
            return FiatCurrencyState(
                isLoading = true
            )
        }
    }
}
