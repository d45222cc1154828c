/*
 * Exposes the pending-approval count as a StateFlow: updatePendingApprovalCount reads the count
 * from WalletStore inside viewModelScope and emits it as UpdatePendingApprovalCount.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.PendingApprovalAction
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.wallet.state2.WalletStore

class MyApprovalViewModel internal constructor(
    private val userPreferenceDataStore: WalletStore
) : BaseViewModel() {

    // internal state
    private val mutableState = MutableStateFlow<PendingApprovalAction>(PendingApprovalAction.Refresh)

    // public state
    val state: StateFlow<PendingApprovalAction> = mutableState.asStateFlow()


    fun updatePendingApprovalCount() {
        viewModelScope.launch {
            // Each call launches its own read and emit, so repeated calls each publish the count
            // they read.
            val result = userPreferenceDataStore.getPendingCount()

            mutableState.emit(PendingApprovalAction.UpdatePendingApprovalCount(result))
        }
    }
}
