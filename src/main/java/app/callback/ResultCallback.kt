/*
 * Delivers results as a string parameter map, or errors as a code and message.
 */
package app.callback

interface ResultCallback {
    fun onCallbackCode(params: Map<String, String>)

    fun onError(code: String, message: String)
}
