// Stand-in for the VPN library's helper object (com.module.openvpn.core.ExtAuthHelper): the app's
// Retrofit instance (base URL and location URL from the string resources api_base_url and
// location_url), the ad config list stored in prefs, blocked packages, a placeholder country flag,
// the ad revenue log, installed package names, and the mail and URL intents.
package com.module.openvpn.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.call.ResultCallAdapterFactory
import app.log.AppLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oproxy.intool.R
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.AdConfig
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ExtAuthHelper {
    /** The packages kept out of the tunnel. */
    var blockedPackages: Set<String> = emptySet()

    private val retrofit: Retrofit by lazy {
        val location = HttpUrl.get(app.getString(R.string.location_url))
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(
                if (request.url().host() == "ip-api.com") request.newBuilder().url(location).build() else request
            )
        }.build()
        Retrofit.Builder()
            .baseUrl(app.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }

    @JvmStatic
    fun retrofit(): Retrofit = retrofit

    @JvmStatic
    fun getAdConfigList(): ArrayList<AdConfig>? {
        val json = sp.getString("ONE_AD_BENN", null) ?: return null
        return Gson().fromJson(json, object : TypeToken<ArrayList<AdConfig>>() {}.type)
    }

    @JvmStatic
    fun setBlockedPackages(context: Context, packages: Collection<String>?) {
        blockedPackages = packages?.toSet() ?: emptySet()
    }

    /** A plain placeholder flag whose colour comes from the country code. */
    @JvmStatic
    fun flagBitmap(country: String?): Bitmap {
        val bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)
        val hash = ((country ?: "").uppercase().hashCode() * 2654435761L).toInt()
        bitmap.eraseColor(0xFF000000.toInt() or (hash and 0xFFFFFF))
        return bitmap
    }

    @JvmStatic
    fun logAdRevenue(valueMicros: Long, currency: String?, network: String?, adUnitId: String?, place: String?) {
        AppLog.d("AdRevenue", "$network $place $adUnitId: $valueMicros $currency micros")
    }

    @JvmStatic
    fun installedPackageNames(context: Context): List<String> =
        context.packageManager.getInstalledPackages(0).map { it.packageName }

    @JvmStatic
    fun sendMail(activity: Activity, address: String?) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
