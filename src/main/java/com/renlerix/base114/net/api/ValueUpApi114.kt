package com.renlerix.base114.net.api

import app.net.Result
import app.net.api.AdReportApi
import app.net.api.AdValueBean
import app.device.DeviceInfo
import c.k.e.k_2
import com.module.openvpn.core.ExtAuthHelper
import com.renlerix.base114.util.GsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Created once, on first use.
 */
val valueRetrofit: AdReportApi by lazy { ExtAuthHelper.retrofit().create(AdReportApi::class.java) }

suspend fun uploadValues(infos: List<AdValueBean>): Result<Response> {
    val body = valueRetrofit.reportAdValues(
        GsonUtils.gson.fromJson(
            DeviceInfo.jsonObject.apply {
                // An empty infos list still sends "dataList" as an empty array next to the common
                // parameters.
                put("dataList", JSONArray().apply infos@{
                    infos.forEach {
                        put(JSONObject().apply info@{
                            put("remoteip", it.remoteIp)
                            put("advid", it.advId)
                            put("currencycode", it.currencyCode)
                            put("precisiontype", it.precisionType)
                            put("valuemicros", it.valueMicros)
                            put("adcode", it.adCode)
                            put("adformat", it.adFormat)
                        })
                    }
                })
            }.toString(),
            GsonUtils.getParameterized2(k_2::class.java)
        )
    )
    // The request body is built as JSON text and then parsed by Gson into the type reportAdValues
    // takes, so each key name here must match a field name of that type.
    return body
}
