/*
 * Collects device, locale, carrier and app-version details once, on first use of the object, and
 * assembles them into request bodies. Properties and the init block run in declaration order, so
 * interface enumeration happens after firstInstallTime and before countryCode. The two getters
 * rebuild their JSON on every access, so the timestamp and the stored one_geid value are current
 * for each call. requestParams builds a Gson object, and jsonObject holds the same fields as an
 * org.json object.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import org.json.JSONObject
import java.net.NetworkInterface
import java.util.Collections

object DeviceInfo {

    /**
     * This may be null; requestParams then stores a JSON null, while jsonObject drops the one_id
     * key.
     */
    val androidId: String? =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * This is milliseconds since the epoch, read once and sent as firstOpen.
     */
    val firstInstallTime = app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime

    /**
     * Any error while enumerating interfaces is printed and swallowed, so initialization of the
     * remaining properties continues.
     */
    init {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in Collections.list(interfaces)) {
                if (networkInterface.isUp) {
                    //返回子接口IP地址的枚举
                    if (networkInterface.interfaceAddresses.size == 0) {
                        continue
                    }
                    //判断是否为VPN（结果未被使用）
                    networkInterface.name.contains("tun") || networkInterface.name.contains("ppp")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * This value comes from system resources, so it follows the device locale, whereas language
     * below uses the app's own configuration, which can differ.
     */
    val countryCode: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Resources.getSystem().configuration.locales[0].country
        else
            Resources.getSystem().configuration.locale.country

    val language: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            app.resources.configuration.locales[0].language
        else
            app.resources.configuration.locale.language

    val operator: String =
        try {
            val telManager = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty network operator, for example when not registered, falls back to the SIM
            // operator; any failure yields an empty string.
            var operator = telManager.networkOperator
            if (operator.isEmpty()) {
                operator = telManager.simOperator
            }
            operator
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }

    val simIso: String =
        try {
            (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    val versionCode: Int =
        try {
            val packageInfo =
                app.packageManager.getPackageInfo(app.packageName, 0)
            // On API 28 and above, toInt keeps the low 32 bits of longVersionCode, which is the
            // plain versionCode; a failed package lookup falls back to 1.
            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            1
        }

    val requestParams: JsonObject
        get() = JsonObject().apply {
            addProperty("one_geid", sp.getString("ONE_SP_GE_ID", ""))
            addProperty("one_id", androidId)
            addProperty("one_usevpn", false)
            addProperty("one_country", countryCode)
            addProperty("one_lang", language)
            addProperty("one_pkg", app.packageName)
            addProperty("one_operator", operator)
            addProperty("one_sdk", Build.VERSION.SDK_INT)
            addProperty("one_iso", simIso)
            addProperty("one_version", versionCode)
            addProperty("one_time", System.currentTimeMillis())
            addProperty("firstOpen", firstInstallTime)
        }

    val jsonObject: JSONObject
        get() = JSONObject().apply {
            put("one_id", androidId)
            put("one_pkg", app.packageName)
            put("one_sdk", Build.VERSION.SDK_INT)
            put("one_version", versionCode)
            put("one_country", countryCode)
            put("one_usevpn", false)
            put("one_lang", language)
            put("one_operator", operator)
            put("one_iso", simIso)
            put("one_time", System.currentTimeMillis())
            put("one_geid", sp.getString("ONE_SP_GE_ID", ""))
            put("firstOpen", firstInstallTime)
        }

}
