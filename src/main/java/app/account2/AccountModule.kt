/*
 * Supplies AccountApiService by building a fresh AccountApiServiceImpl on each call.
 */
package app.account2

class AccountModule {
    fun provideAccountApiService(): AccountApiService {
        return AccountApiServiceImpl()
    }
}
