/*
 * Sets up process-wide state when the app starts: it stores itself as the shared context,
 * registers for activity foreground and background events, and creates the VpnHelper. A coroutine
 * on the IO dispatcher initializes the base module and Cryption first, then starts config, server,
 * IP and certificate work concurrently, because setUpCert needs Cryption to decrypt. Meanwhile the
 * main thread sets up ads, the ad config list, blocked packages and Adjust, and queries the
 * install referrer unless the "isgoogle" flag is set.
 */
package com.renlerix.vpnone

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.activity.ActivityListener
import app.activity.ActivityTracker
import app.config.ConfigInit
import app.log.AppLog
import app.sp.SpUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.MobileAds
import com.module.ikev2.IkeCertConfig
import com.module.notify.NotificationConfig
import com.module.openvpn.OpenVpnCertConfig
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.VpnHelper
import com.module.vpncore.impl.DefaultNotificationFactory
import com.oproxy.intool.R
import com.renlerix.Cryption
import com.renlerix.base114.BaseModuleHelper
import com.renlerix.base114.extend.activityLifecycleDelegate
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.VpnCertData
import com.renlerix.base114.util.GsonUtils
import com.renlerix.vpnone.factory.ConfigFactory
import com.renlerix.vpnone.factory.InfoFactory
import com.renlerix.vpnone.factory.ServerFactory
import com.renlerix.vpnone.newAd.AdManage
import com.renlerix.vpnone.ui114.MainActivity
import com.renlerix.vpnone.ui114.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class App114 : Application(), ActivityListener {

    /**
     * SupervisorJob keeps one failed coroutine launched in this scope from cancelling other
     * coroutines launched in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var vpnHelper: VpnHelper

    override fun onCreate() {
        super.onCreate()
        context = this
        app = this
        app.registerActivityLifecycleCallbacks(activityLifecycleDelegate)
        val listeners = ActivityTracker.listeners
        // The contains check keeps this instance from being registered twice and getting each
        // callback twice.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        vpnHelper = VpnHelper(this)
        // This only launches the work, so onCreate returns without waiting for any of it.
        scope.launch(Dispatchers.IO) {
            BaseModuleHelper.init()
            val cryptionInit = async {
                Cryption.init(this@App114)
                AppLog.d("App cryption initialized")
            }
            // Awaiting here makes Cryption.init finish before every task below, including
            // setUpCert, which calls Cryption.decryptData.
            cryptionInit.await()
            // These tasks run concurrently with no set order, so reset is not guaranteed to finish
            // before getConfig, and none of their results are awaited.
            async { ConfigFactory.reset() }.start()
            async { ConfigFactory.getConfig() }.start()
            async { ServerFactory.requestServers() }.start()
            // requestInInterval receives this coroutine's scope, so its work runs as a child of
            // this launch.
            async { ConfigFactory.requestInInterval(this) }.start()
            async { InfoFactory.getIp() }.start()
            async { setUpCert()
            }.start()
        }
        MobileAds.initialize(this, AdsInitListener)
        context = this

        //newAd
        val adConfigList = ExtAuthHelper.getAdConfigList()
        if (adConfigList != null) {
            AdManage.adConfigs = adConfigList
        }
        ConfigInit.init(this, null)
        try {
            // The stored value is a comma-separated list, for example "x,y" becomes two entries
            // passed to ExtAuthHelper; any exception is printed so startup continues.
            val blockText = sp.getString("PackageBlock", "a")
            val blockList = blockText?.split(",")
            ExtAuthHelper.setBlockedPackages(this, blockList?.toMutableList())
            AppLog.d("blacklist", blockText)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        adjustConfig.setLogLevel(LogLevel.WARN)
        adjustConfig.setOnAttributionChangedListener(AttributionListener)

        // The install referrer is only queried while the "isgoogle" flag is not set
        if (!SpUtils.getInstance().sp.getBoolean("isgoogle", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            // The client is passed to the listener, which is the only object that keeps it after
            // onCreate returns.
            referrerClient.startConnection(ReferrerStateListener(referrerClient))
        }
    }

    override fun onForeground(activity: Activity) {
    }

    /**
     * Each time an activity goes to the background, StartActivity is started from that activity.
     */
    override fun onBackground(activity: Activity) {
        activity.startActivity(Intent(activity, StartActivity::class.java))
    }

    /**
     * Reads the LCert asset, decrypts it with Cryption and parses the JSON into VpnCertData, then
     * hands the IKEv2 credentials and key to IkeCertConfig and the ovpn part to OpenVpnCertConfig.
     * Any exception is printed, and the steps after it are skipped.
     */
    private suspend fun setUpCert(): Unit = withContext(Dispatchers.IO) {
        try {
            val input = assets.open("LCert")
            val certStr = input.use { String(Cryption.decryptData(it.readBytes())) }
            val certObj = GsonUtils.gson.fromJson<VpnCertData>(
                certStr,
                GsonUtils.getParameterizedType(VpnCertData::class.java)
            )
            // Inside apply, this is certObj.ovpn, which updateCert receives, while the IKEv2
            // values come from certObj itself.
            certObj.ovpn.apply {
                val ikeUsername = certObj.username
                val ikePwd = certObj.password
                val ikeRemoteId = certObj.remoteId
                val ikeKey = certObj.strongswan
                AppLog.d("ikev2 username: $ikeUsername, ikev2 remote Id: $ikeRemoteId")
                IkeCertConfig.username = ikeUsername
                IkeCertConfig.password = ikePwd
                IkeCertConfig.remoteId = ikeRemoteId
                IkeCertConfig.updateKey(ikeKey)
                OpenVpnCertConfig.updateCert(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs at construction, before onCreate, so these notification settings are in place before
     * VpnHelper is created.
     */
    init {
        DefaultNotificationFactory.mNotificationIconResId = R.mipmap.ic_launcher
        NotificationConfig.notifyClass = MainActivity::class.java
    }

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var context : Context
        var appJob : Job? = null
        var blankText = ""
    }
}
