package merchant

/**
 *  @description :获取app配置信息
 */
interface AppConfigApi {
    /**
     * 获取app配置
     */
    fun getAppConfig()

    /**
     * 获取公司列表
     */
    fun getCompanyList()
}
