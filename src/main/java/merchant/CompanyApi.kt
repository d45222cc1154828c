package merchant

/**
 *  @description :获取公司信息
 */
interface CompanyApi {
    /**
     * 获取公司列表
     */
    fun getCompanyList()

    /**
     * 获取用户注册url H5
     * @param companyId 公司id
     * @param cuoId kyc交易用户id
     */
    fun getKycUrl(companyId: String,cuoId:String)

    /**
     * 接受公司
     * @param companyId 公司id
     */
    fun acceptCompany(companyId: String)

    /**
     * 拒绝授权
     * @param companyId 公司id
     */
    fun rejectCompany(companyId: String)
}
