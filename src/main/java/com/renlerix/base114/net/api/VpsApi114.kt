/*
 * Lazily creates the VpsListApi client from the shared Retrofit instance.
 */
package com.renlerix.base114.net.api

import app.net.api.VpsListApi
import com.module.openvpn.core.ExtAuthHelper

val vpsRetrofit: VpsListApi by lazy { ExtAuthHelper.retrofit().create(VpsListApi::class.java) }
