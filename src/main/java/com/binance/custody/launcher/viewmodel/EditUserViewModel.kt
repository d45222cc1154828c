/*
 * Runs user deletion and role edits as Rx requests subscribed on the IO scheduler and reports each
 * outcome through one state flow. Each method asks its use case for a request, subscribes a
 * ResultObserver, and hands it to addDisposable; the observer's callbacks emit into the shared
 * flow from viewModelScope.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import app.approval.state.UserRoleAction
import app.usecase.DeleteUserUseCase
import app.usecase.EditUserRoleUseCase
import app.viewmodel.BaseViewModel

class EditUserViewModel(
    private val editUserRoleUseCase: EditUserRoleUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
) : BaseViewModel() {

    /**
     * Starts at Reset and holds only the latest action; as a StateFlow it skips a value equal to
     * the current one, so collectors see no second identical action in a row.
     */
    private val mutableEditUserState: MutableStateFlow<UserRoleAction> = MutableStateFlow(UserRoleAction.Reset)
    val editUserState: StateFlow<UserRoleAction> = mutableEditUserState.asStateFlow()

    fun deleteUser(userId: String) {
        // The observer is only created and registered when the use case returns a request.
        addDisposable(
            deleteUserUseCase(userId)?.subscribeOn(Schedulers.io())?.let { request ->
                object : ResultObserver<Any>() {
                    override fun error(e: Throwable) {
                        // emit suspends, so it runs in a coroutine tied to the view model's
                        // lifetime; clearing the view model cancels an emission still pending.
                        viewModelScope.launch {
                            // The error is wrapped in a delete-specific case so the screen can
                            // tell which action failed.
                            mutableEditUserState.emit(UserRoleAction.ActionError.DeleteUser(e))
                        }
                    }

                    override fun success(result: Any?) {
                        viewModelScope.launch {
                            mutableEditUserState.emit(UserRoleAction.Dismiss)
                        }
                    }
                }.also { request.subscribeWith(it) }
            }
        )
    }

    fun editUserRole(
        userId: String,
        role: String,
        limitPerOrder: String?,
        limitPerDay: String?,
        tradableSharedWalletIds: ArrayList<String>?
    ) {
        // When the use case returns null, nothing is subscribed and the flow keeps its previous
        // value.
        addDisposable(
            editUserRoleUseCase(userId, role, limitPerOrder, limitPerDay, tradableSharedWalletIds)?.subscribeOn(Schedulers.io())?.let { request ->
                object : ResultObserver<Any>() {
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableEditUserState.emit(UserRoleAction.ActionError.EditUserRole(e))
                        }
                    }

                    // A successful edit emits Refresh, while a successful delete emits Dismiss:
                    // the screen tells the two apart in its toast.
                    override fun success(result: Any?) {
                        viewModelScope.launch {
                            mutableEditUserState.emit(UserRoleAction.Refresh)
                        }
                    }
                }.also { request.subscribeWith(it) }
            }
        )
    }
}
