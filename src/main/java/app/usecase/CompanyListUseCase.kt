package app.usecase

import app.api.PelveTo

/**
 * Use case to query the company list
 */
class CompanyListUseCase {
    /**
     * Returns the request for the company list.
     */
    operator fun invoke() = PelveTo.getCompanyList()
}
