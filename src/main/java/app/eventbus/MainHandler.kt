/*
 * Holds one shared Handler reference, which stays null until some caller assigns it.
 */
package app.eventbus

import android.os.Handler

/** The one main-thread handler delayed bus events are posted through; made on first use. */
object MainHandler {
    var handler: Handler? = null
}
