/*
 * Loads one ad for a place in the background as soon as the object is built, trying the configured
 * sources in order and keeping the first ad an adapter returns. AdManage supplies the adapters and
 * holds the loadedAds and expiredAds lists that this object removes itself from or joins. Callers
 * check isReady, then call showAd from a coroutine with a completion callback.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.extend.app
import com.renlerix.vpnone.App114
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdOBJ(val place: String, context: Context) {

    var type: String? = null

    var priority: Int? = 0

    var adId: String = ""

    var adName: String = ""

    /**
     * The load is started by construction. It yields the loaded ad, or null when the place has no
     * config entry, the VPN check fails, or no source returns an ad.
     */
    val deferred = GlobalScope.async(context = Dispatchers.IO) {
        val adlist = ExtAuthHelper.getAdConfigList()?: return@async null

        val adconfig = adlist.find { it.place == place } ?: return@async null

        // Connect and report ads load only while the VPN is connected; otherwise this object is
        // put in expiredAds.
        if (place == "connect" || place == "report") {
            val vpnHelper = (app as App114).vpnHelper
            if (vpnHelper.state != VPN.VPNState.CONNECTED) {
                AdManage.expiredAds.add(this@AdOBJ)
                return@async null
            }
        }

        for (source in adconfig.source) {
            val adAdapter = source.type?.let { AdManage.adapters[it] }
            val value = if (adAdapter != null) {
                Log.d(
                    "Admanage",
                    "AdTaskRun " + place + " id " + source.id + " type " + source.type
                )
                // The adapter loads on the main thread. The lambda it gets drops this object from
                // loadedAds and starts loadAll again.
                withContext(Dispatchers.Main.immediate) {
                    adAdapter.loadAd(
                        source.id,
                        context,
                        place,
                        {
                            AdManage.loadedAds.remove(this@AdOBJ)
                            launch { AdManage.loadAll(context) }
                        })
                }
            } else null

            // These are set for every source tried, so on success they name the winning source,
            // which showAd uses to pick the adapter.
            type = source.type
            priority = source.priority

            if (value != null) {
                return@async value
            }
        }

        AdManage.loadedAds.remove(this@AdOBJ)
        null
    }

    fun isReady(): Boolean {
        // getCompleted is reached only after isCompleted, since it throws on an unfinished
        // Deferred.
        return deferred.isCompleted && deferred.getCompleted() != null
    }

    /**
     * @param group 广告布局传进来，原生类广告需要传进来的，开屏此参数 传null即可
     * @return 有准备好的广告 返回true，无准备好的广告返回false
     */
    suspend fun showAd(activity: Activity, group: ViewGroup?, after: () -> Unit): Boolean {

        if ("nav"==type && group == null){
            Log.e("Admanage", "展示失败别问为什么，问就是没有传ViewGroup")
            return false
        }

        if (isReady()) {
            val showAd = deferred.getCompleted()
            if (showAd != null) {
                try {
                    // With no adapter for the type, after still runs and true is returned.
                    val adListener = AdManage.adapters[type!!]
                    if (adListener != null) {
                        AdManage.loadedAds.remove(this@AdOBJ)
                    } else {
                        withContext(Dispatchers.Main) { after() }
                        return true
                    }
                    withContext(Dispatchers.Main) {
                        adListener.showAd(showAd, activity, adId,adName,group) {
                            after()
                            Log.d("aaa","1")
                        }
                    }
                    // After showing, loadAll is called to load ads again.
                    AdManage.loadAll(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) { after() }
                }
            } else {
                withContext(Dispatchers.Main) { after() }
                return true
            }
        } else {
            // Not ready: the caller tries the next ad and runs the callback once none is shown.
            return false
        }
        return true
    }

}
