/*
 * Loads the company's user list and resends user invitations, reporting each outcome through one
 * state flow that starts idle. Both calls run their use case on the IO scheduler and observe the
 * result on the main thread. Each callback then publishes its state from a coroutine in
 * viewModelScope. Either call may run at any time, and the latest state replaces the previous one.
 */
package com.veldetix.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.CompanyUserState
import domain.usecase.ReInviteUserUseCase
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.usecase.GetCompanyUserListUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.model.CompanyUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CompanyUserListViewModel(private val getCompanyUserListUseCase: GetCompanyUserListUseCase, private val reInviteUserUseCase: ReInviteUserUseCase) : BaseViewModel() {

    /**
     * As a StateFlow, this drops an emitted state that equals the current value, so collectors see
     * no repeat of the same state.
     */
    private val mutableState = MutableStateFlow<CompanyUserState>(CompanyUserState.CompanyUserIdle)
    val companyUserListState = mutableState.asStateFlow()

    fun fetchUserList(){
        // The institution id is read from WalletState on every call. If the use case returns null,
        // the safe calls pass null to addDisposable.
        val disposable = getCompanyUserListUseCase(WalletState.mInstitutionId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object: ResultObserver<List<CompanyUserInfo>?>() {
                    override fun error(e: Throwable) {
                        // emit is a suspend function, so it needs a coroutine to be called from
                        // this plain callback.
                        viewModelScope.launch { mutableState.emit(CompanyUserState.CompanyUserError.FetchCompanyUserFailure(e)) }
                    }

                    override fun success(response: List<CompanyUserInfo>?) {
                        // A null list emits nothing and leaves the previous state in place.
                        response ?: return
                        viewModelScope.launch {
                            mutableState.emit(CompanyUserState.CompanyUserFetchSuccess(response))
                        }
                    }

                })
        addDisposable(disposable)
    }

    fun resendInvitation(institutionUserId: String){
        val disposable = reInviteUserUseCase(institutionUserId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object: ResultObserver<Any>() {
                    override fun error(e: Throwable) {
                        viewModelScope.launch { mutableState.emit(CompanyUserState.CompanyUserError.InviteCompanyUserFailure(e)) }
                    }

                    // A successful re-invite emits CompanyUserLoading, not a success state, and
                    // does not fetch the list again.
                    override fun success(response: Any?) {
                        viewModelScope.launch {
                            mutableState.emit(CompanyUserState.CompanyUserLoading)
                        }
                    }

                })
        addDisposable(disposable)
    }

}
