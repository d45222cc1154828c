/*
 * Open network exception that carries optional response details (HTTP code, message detail, raw
 * body, payload, error code and tip), which callers set through mutable properties after
 * construction.
 */
package com.teltevo.exception

import app.api.model.MessageDetail

/**
 * 跟网络请求相关的异常，用于告诉使用者问题出在哪里
 */
open class AquariusNetworkException : NetworkException {
    var httpCode: Int? = null

    var messageDetail: MessageDetail? = null

    var body: String? = null

    var data: Any? = null

    var errorCode: String = ""

    var tip: String = ""

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    constructor()
}
