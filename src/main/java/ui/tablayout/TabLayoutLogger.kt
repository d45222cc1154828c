/*
 * Single-argument calls forward to the two-argument overload of the same level with the fixed tag
 * "XTabLayout"; the two-argument overloads and the three-argument e have empty bodies.
 */
package ui.tablayout

/**
 * Logging hooks for the tab layout; every call currently discards its message.
 */
object TabLayoutLogger {

    fun v(message: String) {
        v("XTabLayout", message)
    }

    fun d(message: String) {
        d("XTabLayout", message)
    }

    fun i(message: String) {
        i("XTabLayout", message)
    }

    fun w(message: String) {
        w("XTabLayout", message)
    }

    fun e(message: String) {
        e("XTabLayout", message)
    }

    fun v(tag: String, message: String) {
    }

    fun d(tag: String, message: String) {
    }

    fun i(tag: String, message: String) {
    }

    fun w(tag: String, message: String) {
    }

    fun e(tag: String, message: String) {
    }

    fun e(className: String, methodName: String, msg: String?) {
    }
}
