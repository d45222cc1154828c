/*
 * Holds, for each company and wallet action, the role names allowed to perform it. "creator" and
 * "admin" appear in every list. "auditor" appears only in the two viewing lists, for transactions
 * and deposit addresses. "spender" appears in five lists and "approver" in six, including withdraw
 * approval. The lists are mutable ArrayLists held in a singleton, so a change made through any
 * caller alters the result for every later lookup.
 */
package app.lifecycle2

object CompanySettingsHolder {
	val createWallet = arrayListOf("creator", "admin")
	val deleteWallet = arrayListOf("creator", "admin")
	val freezeWallet = arrayListOf("creator", "admin")
	val inviteWalletMembers = arrayListOf("creator", "admin")
	val deleteWalletMembers = arrayListOf("creator", "admin")
	val setWalletWithdrawLimit = arrayListOf("creator", "admin")
	val modifyWalletWithdrawLimit = arrayListOf("creator", "admin")
	val addWalletWhitelist = arrayListOf("creator", "admin", "spender", "approver")
	val modifyWalletWhitelist = arrayListOf("creator", "admin")
	val deleteWalletWhitelist = arrayListOf("creator", "admin")
	val addWalletRuleOfMultipleApprovals = arrayListOf("creator", "admin")
	val modifyWalletRuleOfMultipleApprovals = arrayListOf("creator", "admin")
	val inviteAdmin = arrayListOf("creator", "admin")
	val raiseWithdrawRequest = arrayListOf("creator", "admin", "approver", "spender")
	val approveWithdrawRequest = arrayListOf("creator", "admin", "approver")
	val cancelWithdrawRequest = arrayListOf("creator", "admin")
	val viewWalletMemberList = arrayListOf("creator", "admin")
	val viewWithdrawApprovalStatus = arrayListOf("creator", "admin")
	val viewWalletTransactionList = arrayListOf("creator", "admin", "spender", "approver", "auditor")
	val viewDepositAddress = arrayListOf("creator", "admin", "spender", "approver", "auditor")
	val modifyCompanySetting = arrayListOf("creator", "admin")
	val addAddress = arrayListOf("creator", "admin")
	val walletConnectScanQRCode = arrayListOf("creator", "admin", "spender", "approver")
}
