/*
 * Supplies a new default Gson instance on each call to provideGson.
 */
package app.di

import com.google.gson.Gson

object GsonProvider {

    fun provideGson(): Gson = Gson()

}
