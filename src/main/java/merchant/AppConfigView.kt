/*
 * Callbacks a view implements to receive app configuration results, the company list, upgrade
 * prompts and errors.
 */
package merchant

import app.bean2.CompanyListResult

/**
 *  @description :app配置view
 */
interface AppConfigView {
    /**
     * 获取配置
     */
    fun onGetAppConfig()

    /**
     * 公司列表
     */
    fun onGetCompanyList(result: CompanyListResult?)

    /**
     * 显示建议更新对话框
     */
    fun showSuggestUpgradeDialog()

    /**
     * 显示强制更新对话框
     */
    fun showMandatoryUpgradeDialog()

    fun onError(error: Throwable)
}
