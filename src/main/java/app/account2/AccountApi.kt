/*
 * Looks up the AccountApiService from AccountComponent on the application context.
 */
package app.account2

import android.content.Context
import dagger.hilt.EntryPoints

fun accountApiService(context: Context): AccountApiService {

    return EntryPoints.get(
        context.applicationContext,
        AccountComponent::class.java
    ).accountApiService()
}
