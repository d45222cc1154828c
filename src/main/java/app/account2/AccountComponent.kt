/*
 * Exposes the AccountApiService that accountApiService(context) fetches through Hilt EntryPoints.
 */
package app.account2

interface AccountComponent {
    fun accountApiService(): AccountApiService
}
