/*
 * Mutable BaseEvent carrying a request code and an optional Intent.
 */
package app.event

import android.content.Intent

class ActivityResultEvent(var requestCode: Int, var data: Intent?) : BaseEvent()
