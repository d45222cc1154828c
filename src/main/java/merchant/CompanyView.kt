/*
 * Callbacks a view implements for the company list, the KYC page URL, accept and reject outcomes,
 * and errors.
 */
package merchant

import app.bean2.CompanyListResult
import app.model4.KycUrlBean

/**
 *  @description :公司信息view
 */
interface CompanyView {
    /**
     * 公司列表
     */
    fun onGetCompanyList(result: CompanyListResult?)

    /**
     * 获取用户注册url H5
     */
    fun onGetKycUrlSuccess(result: KycUrlBean?)

    fun onAcceptSuccess()

    fun onRejectSuccess()


    fun onError(error: Throwable)
}
