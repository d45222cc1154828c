/*
 * Hands out service implementations behind their interfaces. Each function builds a new instance
 * on every call, so two callers never receive the same repository object and share no state
 * through this object.
 */
package app.api

import billing.InvoiceApi
import billing.InvoiceApiImpl
import zenvefen.ZenveFenApi
import zenvefen.ZenveFenApiImpl

object RepositoryModule {
    fun bindBillingRepository(): InvoiceApi {
        return InvoiceApiImpl()
    }

    fun bindTradeRepository(): ZenveFenApi {
        return ZenveFenApiImpl()
    }

    fun bindRepository(): CompanyUserService {
        return InstitutionRepositoryImpl()
    }

    fun provideApprovalRepository(): ApprovalService {
        return ApprovalRepository()
    }

    fun provideCollateralizedRepository(): CollateralService {
        return CollateralRepository()
    }
}
