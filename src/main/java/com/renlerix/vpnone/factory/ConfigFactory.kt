/*
 * Loads the app's global configuration from the network, falls back to an encrypted copy saved on
 * the device and then to an encrypted bundled asset, and spreads the result into preferences, ad
 * settings, a blocked-package list and an in-memory rule list. getConfig does the fetch on the IO
 * dispatcher, then starts child coroutines that write the chosen config back to "config.txt" and
 * apply each section. reset clears the used-flow counter once per local day. requestInInterval
 * calls getConfig over and over, sleeping for the stored interval between calls.
 */
package com.renlerix.vpnone.factory

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.module.openvpn.core.ExtAuthHelper
import com.oproxy.intool.R
import com.renlerix.Cryption
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.AutoRule
import com.renlerix.base114.net.api.ConfigData
import com.renlerix.base114.net.api.globalRetrofit
import com.renlerix.base114.util.GsonUtils
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.newAd.AdManage
import app.log.AppLog
import app.net.Result
import app.device.DeviceInfo
import java.io.FileNotFoundException
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ConfigFactory {

    /**
     * The rule list is parsed from a JSON string resource on first access only. It is kept mutable
     * so getConfig can replace its contents in place rather than swapping the reference.
     */
    private val autoRuleLazy = lazy {
        val defaultRule = app.getString(R.string.default_rule)
        val type = TypeToken.getParameterized(List::class.java, AutoRule::class.java).type
        GsonUtils.gson.fromJson<List<AutoRule>>(defaultRule, type).toMutableList()
    }


    /**
     * Every reader shares the single list built by the lazy above, so rule updates from getConfig
     * are seen everywhere.
     */
    val autoRule by autoRuleLazy

    /**
     * The launched coroutines are children of the withContext scope, so this function does not
     * return until the file write and all preference updates have finished.
     */
    suspend fun getConfig() {
        withContext(Dispatchers.IO) {
            val response = globalRetrofit.fetchGlobalConfig(DeviceInfo.requestParams)


            val configData: ConfigData? = when (response) {
                is Result.Success -> {
                    val bundle = Bundle()
                    bundle.putString("status", "success")
                    FirebaseAnalytics.getInstance(App114.context).logEvent("config_global_Get", bundle)
                    AppLog.d("Configuration request succeeded")
                    response.data
                }
                is Result.Failure -> {
                    val bundle = Bundle()
                    bundle.putString("status", "fail")
                    bundle.putString("msg", response.message.toString())
                    FirebaseAnalytics.getInstance(App114.context).logEvent("config_global_Get", bundle)
                    AppLog.d("Configuration request failed, error code: ${response.code}, error message: ${response.message}")
                    // Fall back to the saved config, then to the bundled one
                    withContext(Dispatchers.IO) {
                        try {
                            app.openFileInput("config.txt")?.use {
                                val string = String(Cryption.decryptData(it.readBytes()))
                                GsonUtils.gson.fromJson<ConfigData>(string, GsonUtils.getParameterizedType(ConfigData::class.java))
                            }
                        } catch (_: Exception) {
                            try {
                                app.assets.open("LConfig").use {
                                    val string = String(Cryption.decryptData(it.readBytes()))
                                    GsonUtils.gson.fromJson<ConfigData>(string, GsonUtils.getParameterizedType(ConfigData::class.java))
                                }
                            } catch (_: Exception) {
                                null
                            }
                        }
                    }
                }
            }
            // When no source yields a config, nothing is saved or applied and the earlier
            // preference values stay as they were.
            val config = configData ?: return@withContext
            AppLog.d("Final configuration data：$config")
            // The config is written even when it came from a fallback source. It is encrypted with
            // the same Cryption routine the fallback path decrypts with, so the next failed
            // request can read it.
            launch {
                withContext(Dispatchers.IO) {
                    try {
                        val toByteArray = GsonUtils.gson.toJson(config).toByteArray(Charsets.UTF_8)
                        val encryptData = Cryption.encryptData(toByteArray)
                        app.openFileOutput("config.txt", Context.MODE_PRIVATE).use {
                            it.write(encryptData)
                            it.flush()
                        }
                    } catch (e: Exception) {
                        // A failed write is only printed; the config is still applied below.
                        e.printStackTrace()
                    }
                }
            }.start()

            launch {

                withContext(Dispatchers.IO) {
                    val data = config.data
                    launch {
                        // commit writes synchronously, so the ad config JSON is stored before
                        // ExtAuthHelper.getAdConfigList runs on the next line.
                        val adConfigs = data.ad_config ?: return@launch
                        withContext(Dispatchers.IO) {
                            sp.edit().putString("ONE_AD_BENN", Gson().toJson(adConfigs)).commit()
                            ExtAuthHelper.getAdConfigList()?.let { AdManage.adConfigs = it }
                        }

                    }.start()
                    launch {
                        withContext(Dispatchers.IO) {
                            data?.apply {
                                // Each missing field gets a default. For example, a null
                                // active_flow stores 10 * 1024 = 10240, and a null load_interval
                                // stores 4 * 60 = 240, which requestInInterval reads as minutes.
                                sp.edit()
                                    .putInt("ONE_START_LIMIT", this.splash_time ?: 10)
                                    .putInt("ONE_FLOW_LIMIT", this.active_flow ?: (10 * 1024))
                                    .putInt("ONE_LIMIT_TIME", this.active_time ?: 60)
                                    .putInt("ONE_INTERVAL", this.load_interval ?: (4 * 60))      // update interval
                                    .putBoolean("ONE_EXTRA_SHOW", this.extra_open ?: true)
                                    .putString("ONE_PRIORITY_COUNTRY", this.priority?.lowercase(Locale.ENGLISH) ?: "US")
                                    .putString("ONE_UPDATE_MSG", this.update?.message)
                                    .putInt("ONE_UPDATE_START_VER", this.update?.start_ver ?: 1)
                                    .putInt("ONE_UPDATE_END_VER", this.update?.end_ver ?: 1)
                                    .putBoolean("ONE_UPDATE_TYPE", this.update?.force ?: false)
                                    .putString("ONE_UPDATE_PKG", this.update?.pkg_name)
                                    .putString("ONE_UPDATE_TITLE", this.update?.title)
                                    .putInt(
                                        "ONE_MASK_TIEM",
                                        this.film_time ?: 2
                                    )
                                    .putBoolean(
                                        "FIRST_AD_SHOW",
                                        this.firstbootad ?: true
                                    ) // Whether to show ads during the first power-on
                                    .putString("PackageBlock", this.packageBlock)
                                    .putBoolean("extraclick", this.extraclick ?: true)
                                    .putInt("click_limit", this.click_limit ?: (3))
                                    .apply()
                            }
                            try {
                                // The block list is read back from preferences and split on
                                // commas, so "a.b,c.d" becomes a two-element set. apply updates
                                // the in-memory preferences at once, so the value just written is
                                // visible here.
                                val string = sp.getString("PackageBlock", "a")
                                ExtAuthHelper.setBlockedPackages(app, string?.split(",")?.toSet())
                                AppLog.d("blacklist", string)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        }
                    }.start()

                    launch {
                        // A null auto_rule leaves the current list untouched; otherwise its
                        // contents are fully replaced.
                        val data = config.data.auto_rule ?: return@launch
                        withContext(Dispatchers.IO) {
                            autoRule.clear()
                            autoRule.addAll(data)
                        }
                    }.start()
                }

            }.start()
        }
    }


    /**
     * On the very first call this only records the current time, so the counter is never reset on
     * first use.
     */
    suspend fun reset() {
        withContext(Dispatchers.IO) {

            val lastTime = sp.getLong("ONE_LAST_OPEN", 0)
            if (lastTime == 0L) {
                sp.edit().putLong("ONE_LAST_OPEN", System.currentTimeMillis()).apply()
                return@withContext
            }

            val now = System.currentTimeMillis()
            // This gives local midnight in epoch milliseconds using the raw zone offset, so
            // daylight saving is not counted. For example, with offset 3,600,000 and now
            // 90,000,000: (93,600,000 % 86,400,000) = 7,200,000, so dayStartTime = 82,800,000.
            val dayStartTime = now - (TimeZone.getDefault().rawOffset + now) % 86400000L
            // The reset happens only if the stored time is before today's midnight. ONE_LAST_OPEN
            // therefore holds the time of the last reset, not the time of the latest open.
            val bootOnTime = dayStartTime > lastTime
            if (bootOnTime) {
                sp.edit()
                    .putInt("ONE_USED_FLOW", 0)
                    .putLong("ONE_LAST_OPEN", System.currentTimeMillis())
                    .apply()
            }
        }
    }


    /**
     * The loop stops only when the given scope's Job exists and is inactive, checked before each
     * wait; cancelling the calling coroutine also ends it at delay. The first fetch comes after
     * one full interval.
     */
    suspend fun requestInInterval(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            while (true) {
                if (coroutineScope.coroutineContext[Job]?.isActive == false) return@withContext
                // The interval is in minutes, defaulting to 60 when unset. A stored 240 gives 240
                // * 60 * 1000 = 14,400,000 ms.
                delay(sp.getInt("ONE_INTERVAL", 60) * 60 * 1000L)
                getConfig()
            }
        }
    }

}
