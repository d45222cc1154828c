/*
 * Adapts an Rx result observer to a coroutine continuation. Errors and null data resume the
 * continuation with an exception, and non-null data resumes it with the withdrawal status.
 */
package com.binance.custody.launcher.viewmodel

import observer.ResultObserver
import app.wallet.beans.WithdrawalStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class WithdrawStatusCallback(private val continuation: Continuation<WithdrawalStatus>) :
        ResultObserver<WithdrawalStatus>() {

    override fun error(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun success(data: WithdrawalStatus?) {
        data?.let {
            continuation.resume(it)
        } ?: continuation.resumeWithException(Exception("No data"))
    }
}
