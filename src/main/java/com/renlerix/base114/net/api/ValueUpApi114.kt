/*
 * Reports ad revenue values to the server. uploadValues copies seven fields from each AdValueBean
 * into a dataList array added to the device info JSON. It then parses that text again as a Gson
 * JsonObject and sends it through the lazily created AdReportApi client.
 */
package com.renlerix.base114.net.api

import app.net.Result
import app.net.api.AdReportApi
import app.net.api.AdValueBean
import app.device.DeviceInfo
import com.google.gson.JsonObject
import com.module.openvpn.core.ExtAuthHelper
import com.renlerix.base114.util.GsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Created on first access from the shared Retrofit instance and reused on later calls.
 */
val valueRetrofit: AdReportApi by lazy { ExtAuthHelper.retrofit().create(AdReportApi::class.java) }

/**
 * An empty list still sends the request, with an empty dataList array.
 */
suspend fun uploadValues(infos: List<AdValueBean>): Result<Response> {
    // The org.json text is parsed again with Gson because reportAdValues takes a Gson JsonObject,
    // whose raw type needs no type arguments.
    val body = valueRetrofit.reportAdValues(
        GsonUtils.gson.fromJson(
            DeviceInfo.jsonObject.apply {
                put("dataList", JSONArray().apply infos@{
                    infos.forEach {
                        put(JSONObject().apply info@{
                            put("remoteip", it.remoteip)
                            put("advid", it.advid)
                            put("currencycode", it.currencycode)
                            put("precisiontype", it.precisiontype)
                            put("valuemicros", it.valuemicros)
                            put("adcode", it.adcode)
                            put("adformat", it.adformat)
                        })
                    }
                })
            }.toString(),
            GsonUtils.getParameterizedType(JsonObject::class.java)
        )
    )
    return body
}
