/*
 * Carries everything known about a failed request on one exception. The fields are mutable and are
 * filled in after construction, and each starts null or empty. A handler that shows tip therefore
 * shows empty text when nothing set it.
 */
package com.veldetix.network.exception

import api.response.MessageDetail
import java.io.IOException

/**
 * A request that did not give a usable result. tip is the text meant for the user, errorCode the
 * server's code and httpCode the HTTP status, null when no response arrived; the original failure,
 * if any, is the cause.
 */
open class RequestNetworkException : IOException {
    var httpCode: Int? = null

    var messageDetail: MessageDetail? = null

    var body: String? = null

    var data: Any? = null

    /**
     * errorCode and tip default to empty strings rather than null, so readers can use them without
     * a null check.
     */
    var errorCode: String = ""

    var tip: String = ""

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    constructor()
}
