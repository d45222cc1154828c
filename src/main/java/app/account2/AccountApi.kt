package app.account2

import android.content.Context
import app.captcha.ComponentRegistry
import b0.ServiceLocator

/**
 * Uses the application context so the lookup never holds an activity.
 */
fun accountApiService(context: Context): AccountApiService {

    return ServiceLocator.get(
        ComponentRegistry.accountScope(context.applicationContext),
        AccountComponent::class.java
    ).accountApiService()
}
