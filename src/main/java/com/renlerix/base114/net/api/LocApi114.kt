/*
 * locRetrofit is created on first read. uploadApi is itself a Lazy, so callers read
 * uploadApi.value.
 */
package com.renlerix.base114.net.api

import app.net.api.LocationApi
import app.net.api.UploadStateApi
import com.module.openvpn.core.ExtAuthHelper

val locRetrofit: LocationApi by lazy { ExtAuthHelper.retrofit().create(LocationApi::class.java) }

val uploadApi = lazy { ExtAuthHelper.retrofit().create(UploadStateApi::class.java) }
