/*
 * Creates one ConfigApi service, on first access, from the Retrofit instance that ExtAuthHelper
 * returns.
 */
package com.renlerix.base114.net.api

import app.net.api.ConfigApi
import com.module.openvpn.core.ExtAuthHelper

val globalRetrofit by lazy { ExtAuthHelper.retrofit().create(ConfigApi::class.java) }
