/*
 * Callback that receives either a success value of type T or a failure Throwable.
 */
package app.callback2

interface ResultCallback<T> {
    fun success(imageBytes: T);
    fun error(throwable: Throwable)
}
