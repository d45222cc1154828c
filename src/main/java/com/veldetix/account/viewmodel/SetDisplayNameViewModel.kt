/*
 * Runs a display-name update through a use case and publishes the outcome as a read-only state
 * flow. The use case's Rx source works on the io scheduler, and an observer turns its result into
 * a state emission in viewModelScope.
 */
package com.veldetix.account.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.usecase.SetDisplayNameUseCase
import app.viewmodel.BaseViewModel
import auth.state.DisplayNameState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver

class SetDisplayNameViewModel(private val setDisplayNameUseCase: SetDisplayNameUseCase) : BaseViewModel() {
    /**
     * Starts idle. Only the observer in setDisplayName changes it, to the failure state or the
     * start state.
     */
    private val mutableState = MutableStateFlow<DisplayNameState>(DisplayNameState.DisplayNameIdleState)
    val setDisplayNameState = mutableState.asStateFlow()

    fun setDisplayName(displayName: String) {
        // The observer itself is kept as the disposable
        val disposable = setDisplayNameUseCase.invoke(displayName)?.let { result ->
            val resultObserver = object : ResultObserver<Any>() {
                override fun error(e: Throwable) {
                    viewModelScope.launch {
                        // The throwable travels inside the failure state, so collectors can read
                        // the cause.
                        mutableState.emit(DisplayNameState.DisplayNameFailureState.SetDisplayNameFailure(e))
                    }
                }

                override fun success(data: Any?) {
                    viewModelScope.launch {
                        mutableState.emit(DisplayNameState.DisplayNameStartState)
                    }
                }
            }
            // The work runs on io, and the callbacks arrive on the main thread.
            result.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(resultObserver)
            resultObserver
        }
        // When the use case returns null, the let block is skipped and null is passed here.
        addDisposable(disposable)
    }
}
