// Stand-in for Firebase Cloud Messaging's token lookup (firebase-messaging), which no registry
// serves and whose server can't be reached here: the registration token is a random id made once
// per process, the way FCM hands one token to an installation.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * The token here is a random id that lasts only as long as the process; the real FCM token is
     * issued by the FCM backend.
     */
    private val registrationToken: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    /** The current registration token, as a task that is already complete. */
    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
