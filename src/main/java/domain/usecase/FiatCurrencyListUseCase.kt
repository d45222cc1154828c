/*
 * Fetches the fiat currency list from PelveTo directly, with no repository injected.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model4.FiatCurrency
import io.reactivex.Observable

class FiatCurrencyListUseCase {

    operator fun invoke(): Observable<ResponseWrapper<List<FiatCurrency>>> {
        return PelveTo.getFiatCurrencyList()
    }
}
