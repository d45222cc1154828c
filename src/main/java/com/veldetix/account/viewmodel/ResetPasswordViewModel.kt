/*
 * Resets a password through AccountApi and exposes the result as a read-only StateFlow. The flow
 * starts idle, moves to started on success, and moves to a failure state carrying the error
 * otherwise. Results come from an Rx call on the io scheduler whose observer is registered through
 * addDisposable.
 */
package com.veldetix.account.viewmodel

import account.api.AccountApi
import observer.ResultObserver
import app.viewmodel.BaseViewModel
import auth.state.PasswordResetState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

class ResetPasswordViewModel : BaseViewModel() {

    /**
     * Private mutable source; only this class emits, while observers collect resetPasswordState.
     */
    private val mutableResetPasswordState = MutableStateFlow<PasswordResetState>(PasswordResetState.PasswordResetIdleState)
    val resetPasswordState = mutableResetPasswordState.asStateFlow()

    fun resetPassword(params: Map<String, String>?, password: String) {
        // emit is a suspend function, so every state change here and in the Rx callbacks is
        // launched in viewModelScope.
        viewModelScope.launch {
            mutableResetPasswordState.emit(PasswordResetState.PasswordResetIdleState)
        }
        // params may be null and is passed on unchanged together with the new password.
        val observable = AccountApi.resetPassword(params, password)
        observable?.subscribeOn(Schedulers.io())?.let { scheduled ->
            object : ResultObserver<Any?>() {
                override fun success(`object`: Any?) {
                    // The launch happens from the Rx callback thread, and viewModelScope carries
                    // out the emit.
                    viewModelScope.launch {
                        mutableResetPasswordState.emit(PasswordResetState.PasswordResetStartState)
                    }
                }

                override fun error(e: Throwable) {
                    viewModelScope.launch {
                        mutableResetPasswordState.emit(PasswordResetState.PasswordResetFailureState.ResetPassword(e))
                    }
                }
            }.also { scheduled.subscribeWith(it) }
        }.also {
            addDisposable(it)
        }
    }
}
