/*
 * Loads one approval request, publishes its progress as ApprovalDetailState, lets the user approve
 * or reject it, and turns its permission settings into localized labels. The approval id is read
 * from the SavedStateHandle at construction, and init starts the first load, so state moves from
 * LoadingState to SuccessState or FailureState without any call from outside. Detail loading
 * bridges the use case's Rx observable into a coroutine through ApprovalDetailCallback, and
 * failures reach the state through the overridden exception handlers. After approve or reject, the
 * state passes through a marker state and then a fresh load.
 */
package com.binance.custody.launcher.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import permission.PermissionConfig
import observer.ResultObserver
import app.state.ApprovalDetailState
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.ApprovalDetailModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.schedulers.Schedulers

class ApprovalApiKeyViewModel(
    private val getApprovalDetailUseCase: ApprovalDetailUseCase,
    private val postApprovalActionUseCase: ApprovalActionUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Construction throws an IllegalStateException when the handle has no value under
     * APPROVAL_ID_KEY.
     */
    private val approvalId: String =
        savedStateHandle[APPROVAL_ID_KEY] ?: error("No approval Id,")

    /**
     * This order is the order of labels returned by getPermissionList. Each key here has its own
     * branch in getMultiLanguageString.
     */
    private val permissionKeys = listOf(
        "enquiry",
        "wallet_management",
        "internal_transfer",
        "transfer_with_exchange",
        "withdrawal",
        "whitelisted_address_checking"
    )

    private val mutableState: MutableStateFlow<ApprovalDetailState> =
        MutableStateFlow(ApprovalDetailState.LoadingState)

    val state = mutableState.asStateFlow()

    init {
        getApprovalDetail()
    }

    private fun getApprovalDetail() {
        launchNecessary {
            mutableState.value = ApprovalDetailState.LoadingState
            // This suspends until ApprovalDetailCallback resumes the continuation. A resumed
            // exception skips the SuccessState line.
            val approvalDetail = getApprovalDetailSuspend()
            mutableState.value = ApprovalDetailState.SuccessState(approvalDetail)
        }
    }

    /**
     * The subscription is registered with addDisposable, and the callback resumes the suspended
     * call exactly once with either the model or an error.
     */
    private suspend fun getApprovalDetailSuspend(): ApprovalDetailModel =
        suspendCoroutine { continuation ->
            addDisposable(
                getApprovalDetailUseCase.invoke(approvalId)
                    ?.subscribeOn(Schedulers.io())
                    ?.let { observable ->
                        ApprovalDetailCallback(continuation).also { observable.subscribeWith(it) }
                    }
            )
        }

    /**
     * Only the whitelist key uses result. It is wrapped in parentheses and picks its true or false
     * text by whether result is exactly "true". Unknown keys fall back to the "none" string.
     */
    private fun getMultiLanguageString(context: Context, permission: String, result: String?): String {
        return when (permission) {
            "enquiry" -> context.getString(R.string.common_permission_enable_enquiry)
            "internal_transfer" -> context.getString(R.string.common_permission_enable_internal_transfer)
            "transfer_with_exchange" -> context.getString(R.string.common_permission_enable_transfer_with_exchange)
            "wallet_management" -> context.getString(R.string.common_permission_enable_wallet_management)
            "withdrawal" -> context.getString(R.string.common_permission_enable_withdrawal)
            "whitelisted_address_checking" -> if (result == "true") {
                "(" + context.getString(R.string.common_permission_whitelisted_address_checking_true) + ")"
            } else {
                "(" + context.getString(R.string.common_permission_whitelisted_address_checking_false) + ")"
            }
            else -> context.getString(R.string.none)
        }
    }

    /**
     * After the action, ResetState is set and refresh sets LoadingState again, so observers see
     * Loading, Reset, Loading and then the reloaded detail.
     */
    fun approve(twofaParams: Map<String, String>) {
        launch {
            mutableState.value = ApprovalDetailState.LoadingState
            postApprovalActionUseCase.invoke("approved", approvalId, twofaParams)
            mutableState.value = ApprovalDetailState.ResetState
            refresh()
        }
    }

    /**
     * Example: with enquiry "true", withdrawal "false" and whitelisted_address_checking "true",
     * only the enquiry label is returned. If withdrawal were "true" as well, the withdrawal label
     * and the parenthesized whitelist label would follow it. Values are compared through
     * toString(), so only the exact text "true" counts as enabled.
     */
    fun getPermissionList(context: Context, permissions: PermissionConfig): List<String> {
        var list = emptyList<String>()
        permissionKeys.forEach { key ->
            val permission = permissions[key]
            if (permission != null) {
                // Whitelist checking is only listed while withdrawal is enabled
                if (key == "whitelisted_address_checking") {
                    // The whitelist label is added whenever withdrawal is enabled, whatever its
                    // own value. That value only chooses which text is shown.
                    if (permissions["withdrawal"].toString() == "true") {
                        list = list + getMultiLanguageString(context, key, permissions[key].toString())
                    }
                } else if (permission.toString() == "true") {
                    list = list + getMultiLanguageString(context, key, permissions[key].toString())
                }
            }
        }
        return list
    }

    override fun handleBlockPageException(throwable: Throwable) {
        super.handleBlockPageException(throwable)
        // The true flag marks a block-page failure. handleException passes false.
        mutableState.value = ApprovalDetailState.FailureState(throwable, true)
    }

    override fun handleException(throwable: Throwable) {
        super.handleException(throwable)
        mutableState.value = ApprovalDetailState.FailureState(throwable, false)
    }

    fun refresh() {
        getApprovalDetail()
    }

    /**
     * Unlike approve, no 2FA parameters are sent. ClearState then precedes the reload.
     */
    fun reject() {
        launch {
            mutableState.value = ApprovalDetailState.LoadingState
            postApprovalActionUseCase.invoke("rejected", approvalId)
            mutableState.value = ApprovalDetailState.ClearState
            refresh()
        }
    }

    class ApprovalDetailCallback(
        private val continuation: Continuation<ApprovalDetailModel>,
    ) : ResultObserver<ApprovalDetailModel>() {
        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }

        /**
         * A null body fails the load with "No data.", so the caller gets a FailureState rather
         * than an empty SuccessState.
         */
        override fun success(body: ApprovalDetailModel?) {
            body?.let {
                continuation.resume(body)
            } ?: continuation.resumeWithException(Exception("No data."))
        }

    }

    companion object {

        const val APPROVAL_ID_KEY = "approval_id"

    }

}
