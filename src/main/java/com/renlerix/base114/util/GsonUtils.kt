/*
 * Holds one shared Gson instance and builds generic Type objects for Gson parsing.
 */
package com.renlerix.base114.util

import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {
    private val gsonCreator by lazy {
        val builder = GsonBuilder()
        // Null fields are written as JSON null instead of being left out.
        builder.serializeNulls()
        builder.create()
    }

    @JvmStatic
    public val gson: Gson = gsonCreator

    fun getParameterizedType(
        rawType: Type,
        vararg typeArguments: Type
    ): Type {
        // List with String gives List<String>, and a non-generic class with no arguments, such as
        // JsonObject in uploadValues, gives that class itself.
        return TypeToken.getParameterized(rawType, *typeArguments).type
    }
}
