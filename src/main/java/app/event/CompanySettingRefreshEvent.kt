package app.event

/**
 * Posted when the stored role for the current company changes, so screens whose rows depend on
 * the role (the account tab's company settings) lay them out again.
 */
class CompanySettingRefreshEvent : BaseEvent()
