/*
 * Turns one Rx result into a coroutine resume: an error or a null payload resumes the waiting
 * continuation with an exception, and a non-null bean resumes it normally.
 */
package com.binance.custody.launcher.viewmodel

import app.approval.ApprovalTransferStatusBean
import observer.ResultObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TransferStatusCallback(
    private val continuation: Continuation<ApprovalTransferStatusBean>
) : ResultObserver<ApprovalTransferStatusBean>() {

    override fun error(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun success(data: ApprovalTransferStatusBean?) = when {
        data != null -> continuation.resume(data)
        else -> continuation.resumeWithException(Exception("No data"))
    }
}
