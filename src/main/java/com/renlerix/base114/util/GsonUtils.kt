package com.renlerix.base114.util

import c.k.e.d_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {
    /**
     * Built once, on first access to GsonUtils.
     */
    private val gsonCreator by lazy {
        val builder = d_2()
        builder.g = true
        builder.a()
    }

    @JvmStatic
    public val gson: Gson = gsonCreator

    /**
     * Builds a generic Type. For example, (List::class.java, String::class.java) gives
     * List<String>.
     */
    fun getParameterized2(
        rawType: Type,
        vararg typeArguments: Type
    ): Type {
        return TypeToken.getParameterized(rawType, *typeArguments).type
    }
}
