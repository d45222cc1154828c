/*
 * Hands out two shared Gson instances, each built once on first use by a synchronized lazy. One
 * maps every field; the other maps only fields marked @Expose.
 */
package com.veldetix.network.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    private val plain: Gson by lazy { GsonBuilder().create() }

    // The response and request models mark every JSON field with @Expose, so this one maps only
    // those fields and leaves helper fields out.
    private val exposedGson: Gson by lazy { GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() }

    fun get(): Gson = plain

    fun getExposed(): Gson = exposedGson
}
