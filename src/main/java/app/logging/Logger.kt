/*
 * Logging facade whose untagged calls forward to the tagged overloads with the fixed tag
 * XTabLayout.
 */
package app.logging

object Logger {
    fun d(message: String) {
        d("XTabLayout", message)
    }

    fun e(message: String) {
        e("XTabLayout", message)
    }

    fun i(message: String) {
        i("XTabLayout", message)
    }

    fun v(message: String) {
        v("XTabLayout", message)
    }

    fun w(message: String) {
        w("XTabLayout", message)
    }


    // Log output is disabled: the tagged variants do nothing.
    fun d(tag: String?, message: String) {
    }

    fun e(tag: String?, message: String) {
    }

    /**
     * This three-part overload is empty as well, so className, methodName and detail are dropped.
     */
    fun e(className: String, methodName: String, detail: String?) {
    }

    fun i(tag: String?, message: String) {
    }

    fun v(tag: String?, message: String) {
    }

    fun w(tag: String?, message: String) {
    }

}
