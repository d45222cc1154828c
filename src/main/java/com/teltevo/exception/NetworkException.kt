/*
 * Lets the client's errors extend IOException; each constructor passes its message and cause to
 * the matching IOException constructor unchanged.
 */
package com.teltevo.exception

import java.io.IOException

/**
 * Base of the aquarius client's failures. An IOException, so it can travel through OkHttp and
 * Retrofit like a connection error.
 */
open class NetworkException : IOException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    constructor()
}
