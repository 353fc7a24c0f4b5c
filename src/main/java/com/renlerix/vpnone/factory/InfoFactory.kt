/*
 * Looks up the device's public IP and country on the IO dispatcher. It publishes the location data
 * and a loaded flag through NetState. It then saves the IP and a China flag to shared preferences.
 */
package com.renlerix.vpnone.factory

import android.annotation.SuppressLint
import app.net.Result
import app.core.main.state.NetState
import app.log.AppLog
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.locRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InfoFactory {
    @SuppressLint("CommitPrefEdits")
    suspend fun getIp() = withContext(Dispatchers.IO) {
        // These defaults stay in place on failure, so the stored IP becomes "-" and the China flag
        // stays false.
        var ip: String? = "-"
        var isCn = false
        val result = locRetrofit.fetchLocation()
        when (result) {
            is Result.Success -> {
                val data = result.data
                NetState.locData.postValue(data)
                // A null country code compares unequal, so isCn stays false, while lowercase "cn"
                // also matches after uppercasing.
                isCn = data.countryCode?.uppercase() == "CN"
                ip = data.query
                AppLog.d("LData: $data")
            }
            is Result.Failure -> AppLog.d("request ip fail, errorCode: ${result.code}, errorMsg: ${result.message}")
        }
        // Posted for both Success and Failure results, so observers waiting on the lookup can
        // proceed either way.
        NetState.ipLoaded.postValue(true)
        // 存储 ip 查询国家代码
        sp.edit()
            .putBoolean("ONE_IS_CN", isCn)
            .putString("ONE_USER_IP", ip)
            .apply()
    }
}
