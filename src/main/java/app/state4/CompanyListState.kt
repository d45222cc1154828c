/*
 * Company list load state: initial, succeeded with a result, or failed with an error.
 */
package app.state4

import app.bean2.CompanyListResult

sealed class CompanyListState {

    object Initial: CompanyListState()

    data class Success(val data: CompanyListResult):
        CompanyListState()

    data class Failure(val e: Throwable): CompanyListState()
}
